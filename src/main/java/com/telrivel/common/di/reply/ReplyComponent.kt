/*
 * Fills the @Inject members of a ReplyFragmentAbs; ReplyModule binds nothing, so all of them come
 * from the parent graph.
 */
package com.telrivel.common.di.reply

import com.telrivel.common.ui.reply.ReplyFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(ReplyModule(...)). */
@Subcomponent(modules = [ReplyModule::class])
interface ReplyComponent {
    fun inject(target: ReplyFragmentAbs)
}
