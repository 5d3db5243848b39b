package com.telrivel.itpmonitor.utils

import java.util.Locale

/**
 * Application utils for ITP Monitor module
 */

object ItpUtils {

    @JvmStatic
    fun formatPlatelet(platelet: Long): String {
        // The Polish locale groups digits with a space: 150000 gives "150 000 /mm³".
        return String.format(
            Locale("pl", "PL"),
            "%,d /mm\u00b3",
            platelet
        )
    }
}
