/*
 * Screen contract; the presenter calls onInvited after the server answers the invitation.
 */
package com.telrivel.common.ui.intivedoctor

import com.telrivel.common.base.BaseView

interface InviteDoctorView : BaseView {
    fun onInvited()
}
