/*
 * Fills an InspirationMessagesFragmentAbs's @Inject members; its module holds a FragmentActivity
 * but binds nothing, so all of them come from the parent graph.
 */
package com.telrivel.common.di.inspiration

import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(InspirationMessagesModule(...)). */
@Subcomponent(modules = [InspirationMessagesModule::class])
interface InspirationMessagesComponent {
    fun inject(target: InspirationMessagesFragmentAbs)
}
