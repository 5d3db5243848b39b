package com.telrivel.common.ui.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs

/** Notes screen; the app subclasses it (public no-arg constructor). */
abstract class NotesFragmentAbs : Fragment() {

    abstract fun getNotesPartFragmentClass(): Class<NotesPartFragmentAbs>?

    // Placeholder content until the screen is built.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply { setText(R.string.common_screen_notes) }
}
