package com.telrivel.common.utils

import java.util.Locale

/**
 * The locale used for formatting numbers and dates shown by the app (the app is English only).
 */
object AppLocale {
    @JvmStatic
    fun getAppLocale(): Locale = Locale.US
}
