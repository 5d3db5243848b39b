/*
 * View contract that receives the doctors found by a search.
 */
package com.telrivel.common.ui.searchdoctor

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Doctor

interface SearchDoctorView : BaseView {
    fun showDoctors(doctors: List<Doctor>)
}
