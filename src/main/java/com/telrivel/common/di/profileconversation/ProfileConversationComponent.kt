/*
 * Fills the @Inject members of a ProfileConversationFragmentAbs; ProfileConversationModule holds
 * the activity but binds nothing, so all dependencies come from the parent graph.
 */
package com.telrivel.common.di.profileconversation

import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(ProfileConversationModule(...)). */
@Subcomponent(modules = [ProfileConversationModule::class])
interface ProfileConversationComponent {
    fun inject(target: ProfileConversationFragmentAbs)
}
