/*
 * Binds the shared post-conversation screen to this app by naming its community screen class and
 * file provider authority. injectPresenter injects the fragment through a subcomponent built from
 * the app component and the host activity, so it throws if called while no activity is attached.
 */
package com.telrivel.itpmonitor.ui.postconversation

import android.app.Activity
import com.telrivel.common.di.postconversation.PostConversationModule
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.ui.community.CommunityFragment

class PostConversationFragment : PostConversationFragmentAbs() {

    override val communityFragmentClass: Class<CommunityFragmentAbs>
        get() = CommunityFragment::class.java as Class<CommunityFragmentAbs>

    override val fileProviderPath: String
        get() = "com.telrivel.itpmonitor.fileprovider"

    override fun injectPresenter() {
        ItpApplication.appComponent
            .plus(PostConversationModule(activity as Activity))
            .inject(this)
    }
}
