/*
 * A notes screen. It loads all notes and walks them in the order the server returns them, adding a
 * month header each time the formatted month changes, then one row per note. A row opens the edit
 * screen for that note's id when an edit class is given.
 */
package com.telrivel.common.ui.notespart

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs
import com.telrivel.common.utils.BaseUtils

/** The notes of the user's trackers under their month (newest first); a note opens for editing. The app subclasses it. */
abstract class NotesPartFragmentAbs : RxScreenFragment() {

    /**
     * When this is null the rows do nothing on click.
     */
    abstract fun getNotesEditFragmentClass(): Class<NoteEditFragmentAbs>?

    abstract fun getPdfURL(): String

    /**
     * Not used by the rows built in this class.
     */
    abstract fun getIconOfDescription(point: String?): Int?

    abstract fun getDeleteNoteUrl(): String?

    companion object {
        /** Creates the app's notes-part fragment through its public no-arg constructor. */
        @JvmStatic
        fun newInstance(cls: Class<out NotesPartFragmentAbs>): NotesPartFragmentAbs =
            cls.getDeclaredConstructor().newInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_notes)
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        call(api.getNotes()) { notes ->
            var month: String? = null
            for (note in notes) {
                // Notes whose date cannot be parsed are skipped entirely, with no row and no
                // header.
                val date = BaseUtils.getDateFromUserField(note.date) ?: continue
                if (BaseUtils.formatMonthNote(date) != month) {
                    month = BaseUtils.formatMonthNote(date)
                    list.addView(TextView(list.context).apply { text = month; textSize = 18f })
                }
                // The row text is the day and the body. For example, a note on the 5th reads "5: "
                // followed by its body.
                addRow(list, "${date.dayOfMonth}: ${note.body}", { getNotesEditFragmentClass()?.let { open(it, note.id) } })
            }
        }
    }
}
