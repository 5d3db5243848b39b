package com.telrivel.common.view

import androidx.fragment.app.Fragment
import com.roomorama.caldroid.CaldroidFragment

/**
 * Caldroid 3.0.1 clears its child fragment manager in onDetach (a workaround for an old
 * support-library bug); AndroidX fragments still use that manager after onDetach and crash when
 * the calendar is removed. The manager is put back after Caldroid's onDetach.
 */
class DetachSafeCaldroidFragment : CaldroidFragment() {

    override fun onDetach() {
        val field = Fragment::class.java.getDeclaredField("mChildFragmentManager").apply { isAccessible = true }
        val manager = field.get(this)
        super.onDetach()
        field.set(this, manager)
    }
}
