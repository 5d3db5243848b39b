/*
 * Adapts the shared notes-part screen to this app. It names NoteEditFragment as the edit screen
 * and injects through the app component with a NotesPartModule for the host activity. It returns a
 * fixed PDF address, and null for both the description icon and the delete-note URL.
 */
package com.telrivel.itpmonitor.ui.notespart

import android.app.Activity
import com.telrivel.common.di.notespart.NotesPartModule
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.noteedit.NoteEditFragment

class NotesPartFragment: NotesPartFragmentAbs() {

    @Suppress("UNCHECKED_CAST")
    override fun getNotesEditFragmentClass(): Class<NoteEditFragmentAbs>? {
        return NoteEditFragment::class.java as Class<NoteEditFragmentAbs>
    }

    /**
     * The activity cast throws if the fragment has no attached activity.
     */
    override fun injectPresenter() {
        ItpApplication.getAppComponent()
                .plus(NotesPartModule(activity as Activity))
                .inject(this)
    }

    override fun getPdfURL(): String {
        return "https://pdf.notes-service.example/notes-pdf?access-token="
    }

    override fun getIconOfDescription(point: String?): Int? = null

    override fun getDeleteNoteUrl(): String? = null

}
