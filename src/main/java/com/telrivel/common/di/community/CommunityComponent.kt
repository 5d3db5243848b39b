/*
 * Fills the @Inject members of a CommunityFragmentAbs; CommunityModule binds nothing, so all of
 * them come from the parent graph.
 */
package com.telrivel.common.di.community

import com.telrivel.common.ui.community.CommunityFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(CommunityModule(...)). */
@Subcomponent(modules = [CommunityModule::class])
interface CommunityComponent {
    fun inject(target: CommunityFragmentAbs)
}
