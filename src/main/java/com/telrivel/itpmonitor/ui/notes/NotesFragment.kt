/*
 * Tells the shared notes screen which fragment class, NotesPartFragment, shows the notes part.
 */
package com.telrivel.itpmonitor.ui.notes

import com.telrivel.common.ui.notes.NotesFragmentAbs
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs
import com.telrivel.itpmonitor.ui.notespart.NotesPartFragment

class NotesFragment : NotesFragmentAbs() {

    @Suppress("UNCHECKED_CAST")
    override fun getNotesPartFragmentClass(): Class<NotesPartFragmentAbs>? {
        // The cast only changes the generic type; the class object is unchanged.
        return NotesPartFragment::class.java as Class<NotesPartFragmentAbs>
    }

}
