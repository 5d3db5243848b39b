package com.telrivel.itpmonitor.ui.noteedit

import android.app.Activity
import com.telrivel.common.di.notespart.NotesPartModule
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class NoteEditFragment : NoteEditFragmentAbs() {

    /**
     * Shares the notes-part subcomponent. Throws if the fragment is not attached, because activity is null then.
     */
    override fun injectPresenter() {
        ItpApplication.getAppComponent()
                .plus(NotesPartModule(activity as Activity))
                .inject(this)
    }
}
