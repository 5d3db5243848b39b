package com.telrivel.common.ui.mood

import com.telrivel.common.base.BaseView

interface MoodViewCommon : BaseView {
    /** Leaves the mood screen once the mood is saved. */
    fun changeScreen()
}
