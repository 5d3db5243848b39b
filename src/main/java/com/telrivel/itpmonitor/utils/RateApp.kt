/*
 * Gives the shared rate-app prompt this app's message and title string resources.
 */
package com.telrivel.itpmonitor.utils

import com.telrivel.common.utils.RateAppCommon
import com.telrivel.itpmonitor.R

class RateApp : RateAppCommon() {

    override val message: Int
        get() = R.string.rate_app_message


    override val title: Int
        get() = R.string.rate_rm
}
