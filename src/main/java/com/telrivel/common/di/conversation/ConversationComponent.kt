/*
 * One subcomponent injects both ConversationFragmentAbs and ReportPostFragmentAbs. Dagger picks
 * the inject overload by the argument's static type, and ConversationModule binds nothing.
 */
package com.telrivel.common.di.conversation

import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(ConversationModule(...)). */
@Subcomponent(modules = [ConversationModule::class])
interface ConversationComponent {
    fun inject(target: ConversationFragmentAbs)
    fun inject(target: ReportPostFragmentAbs)
}
