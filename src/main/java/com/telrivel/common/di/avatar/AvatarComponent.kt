/*
 * Fills an AvatarsFragmentAbs's @Inject members from AvatarModule's bindings and the parent graph.
 */
package com.telrivel.common.di.avatar

import com.telrivel.common.ui.avatar.AvatarsFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(AvatarModule(...)). */
@Subcomponent(modules = [AvatarModule::class])
interface AvatarComponent {
    fun inject(target: AvatarsFragmentAbs)
}
