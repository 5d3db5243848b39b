package com.telrivel.common.listeners

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * Swallows a touch that starts within [MIN_INTERVAL_MS] of the previous accepted one, so fast
 * repeated taps on the views sharing this listener produce a single click.
 */
class OnTouchFastClickListener : View.OnTouchListener {

    private var lastTouchTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.actionMasked != MotionEvent.ACTION_DOWN) return false
        val now = SystemClock.elapsedRealtime()
        if (now - lastTouchTime < MIN_INTERVAL_MS) return true
        lastTouchTime = now
        return false
    }

    private companion object {
        const val MIN_INTERVAL_MS = 500L
    }
}
