package com.telrivel.common.di.postconversation

import android.app.Activity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import dagger.Module
import dagger.Provides

/** Dagger module of the PostConversation subcomponent; holds the host activity, which the photo dialog needs. */
@Module
class PostConversationModule(val activity: Activity) {

    @Provides
    fun providesPermissionRequestUtils(prefs: SharedPrefersUtils): PermissionRequestUtils =
        PermissionRequestUtils(activity, RxPermissions(activity), prefs, DialogManager(activity))
}
