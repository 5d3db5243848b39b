/*
 * Sends a doctor name search to the server and hands the result list to the view.
 */
package com.telrivel.common.ui.searchdoctor

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.send

/** Searches the server's doctors by name. */
class SearchDoctorPresenter(private val api: CommonApi) : BaseRxPresenter<SearchDoctorView>() {

    fun search(name: String) {
        // The name is trimmed; an empty name is still sent.
        send(api.searchDoctors(name.trim())) { view?.showDoctors(it) }
    }
}
