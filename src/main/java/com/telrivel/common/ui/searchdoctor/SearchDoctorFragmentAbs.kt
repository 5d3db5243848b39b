/*
 * Doctor search screen. The button sends the typed name to the presenter, and the results fill a
 * simple list. The results are also kept so that a tapped row's position finds the matching
 * doctor. The chosen doctor's id and full name go back under RESULT_DOCTOR through the parent
 * fragment manager, then the screen pops itself off the back stack.
 */
package com.telrivel.common.ui.searchdoctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Doctor
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import javax.inject.Inject

/**
 * Doctor search: finds doctors by name; picking one hands it to the screen below as the fragment result
 * [RESULT_DOCTOR] and goes back. The app subclasses it (public no-arg constructor).
 */
abstract class SearchDoctorFragmentAbs : BaseMvpFragment<SearchDoctorView, SearchDoctorPresenter>(), SearchDoctorView {

    /**
     * Must be injected before createPresenter runs, or the lateinit access throws.
     */
    @Inject lateinit var mPresenter: SearchDoctorPresenter

    abstract fun getMainActivityClass(): Class<out MainActivityAbs>

    abstract fun getProfileFragmentClass(): Class<out ProfileFragmentAbs>

    abstract fun getInviteDoctorFragmentClass(): Class<out InviteDoctorFragmentAbs>

    /**
     * Kept in the same order as the list adapter's rows, so a row's position is also its index
     * here.
     */
    private var doctors: List<Doctor> = emptyList()

    override fun createPresenter(): SearchDoctorPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_doctor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val search = view.findViewById<EditText>(R.id.sd_search)
        view.findViewById<View>(R.id.sd_search_button).setOnClickListener { presenter.search(search.text.toString()) }
        view.findViewById<ListView>(R.id.sd_list).setOnItemClickListener { _, _, position, _ ->
            val doctor = doctors[position]
            val result = Bundle().apply {
                putLong(DOCTOR_ID, doctor.id)
                putString(DOCTOR_NAME, doctor.fullName)
            }
            // Delivered to a listener registered with this key on the parent fragment manager.
            parentFragmentManager.setFragmentResult(RESULT_DOCTOR, result)
            mAppActivity.mBackstack?.pop()
        }
    }

    override fun showDoctors(doctors: List<Doctor>) {
        // Stored even when the view is gone, but then the list on screen is not updated.
        this.doctors = doctors
        val list = view?.findViewById<ListView>(R.id.sd_list) ?: return
        // Each row shows only the doctor's fullName.
        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, doctors.map { it.fullName })
    }

    companion object {
        /**
         * Key of the fragment result; DOCTOR_ID and DOCTOR_NAME are the keys inside the result
         * bundle.
         */
        const val RESULT_DOCTOR = "search_doctor_result"
        const val DOCTOR_ID = "doctor_id"
        const val DOCTOR_NAME = "doctor_name"
    }
}
