/*
 * Fits the shared inspiration messages screen to this app. It names the concrete inspiration
 * fragment class for the base class to use, and it injects its dependencies through the
 * application component.
 */
package com.telrivel.itpmonitor.ui.inspiration

import androidx.fragment.app.FragmentActivity
import com.telrivel.common.di.inspiration.InspirationMessagesModule
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class InspirationMessagesFragment : InspirationMessagesFragmentAbs() {

    override fun getInspirationFragmentClass(): Class<InspirationFragmentAbs> =
        InspirationFragment::class.java as Class<InspirationFragmentAbs>

    override fun injectPresenter() {
        // The module takes the hosting activity. This must run while the fragment is attached to a
        // FragmentActivity, because the cast throws otherwise.
        ItpApplication.appComponent.plus(InspirationMessagesModule(activity as FragmentActivity)).inject(this)
    }
}
