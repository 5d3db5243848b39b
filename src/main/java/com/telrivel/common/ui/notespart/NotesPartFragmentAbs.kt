package com.telrivel.common.ui.notespart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs

/** Notes screen; the app subclasses it (public no-arg constructor). */
abstract class NotesPartFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract fun getNotesEditFragmentClass(): Class<NoteEditFragmentAbs>?

    abstract fun getPdfURL(): String

    abstract fun getIconOfDescription(point: String?): Int?

    abstract fun getDeleteNoteUrl(): String?

    companion object {
        /** Creates the app's notes-part fragment through its public no-arg constructor. */
        @JvmStatic
        fun newInstance(cls: Class<out NotesPartFragmentAbs>): NotesPartFragmentAbs =
            cls.getDeclaredConstructor().newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_notes_part) }
}
