package com.telrivel.itpmonitor.ui.platelet

import com.telrivel.common.base.BaseView

interface PlateletView: BaseView {

    fun initPlateletGoalView(
        goal: Long
    )

    fun initPlateletView(
        min: Long,
        max: Long,
        latest: Long
    )

    /**
     * platelet prefills the dialog; isGoal selects the goal or the latest count.
     */
    fun showPlateletDialog(platelet: Long, isGoal: Boolean)

}
