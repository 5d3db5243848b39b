package com.telrivel.itpmonitor.ui.insights

import com.telrivel.common.db.UserDao
import com.telrivel.common.ui.insights.InsightsPresenterAbs
import com.telrivel.itpmonitor.network.ItpApi
import javax.inject.Inject

/**
 * Insights presenter of this app; the screen logic lives in the common base.
 */
class InsightsPresenter @Inject constructor(
    val userDao: UserDao,
    val api: ItpApi
) : InsightsPresenterAbs()
