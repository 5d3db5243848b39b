/*
 * View contract whose one extra method displays a DoctorLinkResponse.
 */
package com.telrivel.common.ui.doctor

import com.telrivel.common.base.BaseView
import com.telrivel.common.network.entity.DoctorLinkResponse

interface DoctorView : BaseView {
    fun showLink(link: DoctorLinkResponse)
}
