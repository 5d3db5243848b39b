package com.telrivel.common.ui.mood

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Mood
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.Tracker
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

/**
 * Mood presenter base: holds the tracker the mood belongs to and the mood being edited.
 */
open class MoodPresenterCommon(
        private val commonApi: CommonApi,
        private val prefs: SharedPrefersUtils,
        private val dialogManager: DialogManager
) : BaseRxPresenter<MoodViewCommon>() {

    var mTracker: Tracker? = null
    var mTempMood: Mood? = null
    /** The stress level on the screen: the tracker's, or the one picked; null when neither. */
    var mStress: StressLevel? = null

    /** Saves the mood; here there is nothing to send, so the screen is just left. */
    open fun onDoneClicked() {
        ifViewAttached { it.changeScreen() }
    }
}
