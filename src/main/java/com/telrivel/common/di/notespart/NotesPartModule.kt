package com.telrivel.common.di.notespart

import android.app.Activity
import dagger.Module

/** Dagger module of the NotesPart subcomponent; holds the host activity. Provides nothing. */
@Module
class NotesPartModule(val activity: Activity)
