/*
 * A container screen whose view is a bare `FrameLayout` with the `cm_container` id. The notes
 * themselves live in a child fragment of the class that the subclass names.
 */
package com.telrivel.common.ui.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs

/** Notes screen: hosts the app's notes part (the notes by month). The app subclasses it (public no-arg constructor). */
abstract class NotesFragmentAbs : Fragment() {

    /**
     * When this is null the container stays empty.
     */
    abstract fun getNotesPartFragmentClass(): Class<NotesPartFragmentAbs>?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context).apply { id = R.id.cm_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val part = getNotesPartFragmentClass() ?: return
        // Added only on first creation; after recreation the child fragment manager restores the
        // part itself, so replacing again would reset it.
        if (savedInstanceState == null)
            childFragmentManager.beginTransaction().replace(R.id.cm_container, NotesPartFragmentAbs.newInstance(part)).commit()
    }
}
