/*
 * Fills the @Inject members of a PostConversationFragmentAbs; PostConversationModule adds a
 * PermissionRequestUtils built on the module's activity.
 */
package com.telrivel.common.di.postconversation

import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(PostConversationModule(...)). */
@Subcomponent(modules = [PostConversationModule::class])
interface PostConversationComponent {
    fun inject(target: PostConversationFragmentAbs)
}
