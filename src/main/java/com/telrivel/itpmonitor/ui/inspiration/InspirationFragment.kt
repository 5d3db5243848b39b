/*
 * Gives the inspiration screen its dependencies by building an inspiration subcomponent from the
 * application component and injecting this fragment into it.
 */
package com.telrivel.itpmonitor.ui.inspiration

import com.telrivel.common.di.inspiration.InspirationModule
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication

class InspirationFragment : InspirationFragmentAbs() {
    override fun injectPresenter() {
        ItpApplication.appComponent.plus(InspirationModule()).inject(this)
    }
}
