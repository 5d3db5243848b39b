/*
 * Dagger subcomponent for the note screen that injects NoteFragment and exposes the NotePresenter
 * which NoteModule builds from ItpApi.
 */
package com.telrivel.itpmonitor.di.note

import com.telrivel.itpmonitor.ui.note.NoteFragment
import com.telrivel.itpmonitor.ui.note.NotePresenter

import dagger.Subcomponent

@ForNote
@Subcomponent(modules = [NoteModule::class])
interface NoteComponent {

    /**
     * Inject notes fragment
     */
    fun inject(fragment: NoteFragment)

    /**
     * Provide notes presenter
     */
    fun presenterNote(): NotePresenter
}
