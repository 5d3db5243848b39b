/*
 * View contract through which the presenter delivers the loaded doctor messages.
 */
package com.telrivel.common.ui.doctormessage

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.DoctorMessage

interface DoctorMessageView : BaseView {
    fun showMessages(messages: List<DoctorMessage>)
}
