package com.telrivel.itpmonitor.ui.noteedit

import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs

class NoteEditFragment : NoteEditFragmentAbs()
