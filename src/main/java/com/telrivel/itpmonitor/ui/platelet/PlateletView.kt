package com.telrivel.itpmonitor.ui.platelet

import com.telrivel.common.base.BaseView

interface PlateletView: BaseView {

    fun initPlateletGoalView(
        platelet: Long
    )

    fun initPlateletView(
        min: Long,
        max: Long,
        latest: Long
    )

    /**
     * valueWas prefills the dialog; isGoal selects the goal or the latest count.
     */
    fun showPlateletDialog(valueWas: Long, isGoal: Boolean)

}
