package com.telrivel.itpmonitor.di.note

import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.ui.note.NotePresenter

import dagger.Module
import dagger.Provides

/**
 * Module for note sub component
 */
@Module
class NoteModule {

    /**
     * Provide presenter for notes
     *
     * @param api [ItpApi] for network calls
     */
    @Provides
    @ForNote
    fun providesNotePresenter(api: ItpApi): NotePresenter {
        // Needs only ItpApi, so this module takes no Activity. One presenter per NoteComponent.
        return NotePresenter(api)
    }
}
