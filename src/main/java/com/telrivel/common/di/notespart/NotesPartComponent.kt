/*
 * Serves both NotesPartFragmentAbs and NoteEditFragmentAbs through inject overloads;
 * NotesPartModule only holds the activity and binds nothing, so dependencies come from the parent
 * graph.
 */
package com.telrivel.common.di.notespart

import com.telrivel.common.ui.notespart.NotesPartFragmentAbs
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(NotesPartModule(...)). */
@Subcomponent(modules = [NotesPartModule::class])
interface NotesPartComponent {
    fun inject(target: NotesPartFragmentAbs)
    fun inject(target: NoteEditFragmentAbs)
}
