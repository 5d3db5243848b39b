/*
 * Screen callbacks for the note step: fill in the note text, toggle the next button and open the
 * next screen.
 */
package com.telrivel.itpmonitor.ui.note

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Medication
import java.util.ArrayList

interface NoteView : BaseView {
    fun showNextScreen(dtoId: Long, medications: ArrayList<Medication>, date: String)
    fun initNote(note: String)
    fun setButtonNextEnabled(isEnabled: Boolean)
}
