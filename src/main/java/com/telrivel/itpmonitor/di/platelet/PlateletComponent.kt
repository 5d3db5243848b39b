package com.telrivel.itpmonitor.di.platelet

import com.telrivel.itpmonitor.ui.platelet.PlateletFragment
import com.telrivel.itpmonitor.ui.platelet.PlateletPresenter

import dagger.Subcomponent

/**
 * Component for platelet
 */

@ForPlatelet
@Subcomponent(modules = [PlateletModule::class])
interface PlateletComponent {

    /**
     * Injection method for platelet fragment
     */
    fun inject(fragment: PlateletFragment)

    /**
     * Provide platelet presenter
     */
    fun presenterPlatelet(): PlateletPresenter
}
