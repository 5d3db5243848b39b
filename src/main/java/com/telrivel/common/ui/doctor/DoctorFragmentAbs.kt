/*
 * The view inflates the layout, sets the pending text and wires the buttons, then asks the
 * presenter to load the link. Every presenter answer, whether for load, choose or delete, comes
 * back to showLink, which fills the name and decides which controls are visible. The search screen
 * reports a chosen doctor through a fragment result registered in onCreate, and the presenter
 * sends it to the server. Invite and search are pushed on the activity backstack by their classes.
 */
package com.telrivel.common.ui.doctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.network.entity.DoctorLinkResponse
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import javax.inject.Inject

/**
 * The user's doctor: name and email, the pending-provider message while the invitation waits, and
 * deleting the link after a question. Without a doctor it offers to invite one or to choose one in
 * the search. The app subclasses it (public no-arg constructor).
 */
abstract class DoctorFragmentAbs : BaseMvpFragment<DoctorView, DoctorPresenter>(), DoctorView {

    /**
     * Injected before createPresenter returns it.
     */
    @Inject
    lateinit var mPresenter: DoctorPresenter

    abstract fun getSearchDoctorFragmentClass(): Class<SearchDoctorFragmentAbs>

    /** String resource id. */
    abstract fun getPendingProviderMessage(): Int

    /** String resource id. */
    abstract fun getDeleteDoctorMessageResId(): Int

    abstract fun getInviteDoctorFragmentClass(): Class<InviteDoctorFragmentAbs>

    override fun createPresenter(): DoctorPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once in onCreate with this fragment as lifecycle owner, so a result set on
        // the parent manager while the search screen is on top is delivered when this fragment is
        // started again.
        parentFragmentManager.setFragmentResultListener(SearchDoctorFragmentAbs.RESULT_DOCTOR, this) { _, result ->
            presenter.choose(result.getLong(SearchDoctorFragmentAbs.DOCTOR_ID))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_doctor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.doctor_pending).setText(getPendingProviderMessage())
        view.findViewById<View>(R.id.doctor_invite).setOnClickListener { open(getInviteDoctorFragmentClass()) }
        view.findViewById<View>(R.id.doctor_search).setOnClickListener { open(getSearchDoctorFragmentClass()) }
        view.findViewById<View>(R.id.doctor_delete).setOnClickListener {
            // The link is deleted only after OK; cancel just closes the dialog.
            AlertDialog.Builder(requireContext())
                .setMessage(getDeleteDoctorMessageResId())
                .setPositiveButton(android.R.string.ok) { _, _ -> presenter.delete() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        // Runs on every view creation, so coming back to this screen reloads the link.
        presenter.load()
    }

    override fun showLink(link: DoctorLinkResponse) {
        val view = view ?: return
        // The linked doctor wins; the pending one is used only when there is none.
        val doctor = link.doctor ?: link.pendingDoctor
        view.findViewById<TextView>(R.id.doctor_name).text =
            doctor?.let { "${it.fullName}\n${it.email}" } ?: getString(R.string.doctor_none)
        // Example: pending only shows that doctor, the pending message and delete, hiding invite
        // and search; neither shows doctor_none with only invite and search.
        view.findViewById<View>(R.id.doctor_pending).visibility = if (link.pendingDoctor != null) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.doctor_delete).visibility = if (doctor != null) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.doctor_invite).visibility = if (doctor == null) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.doctor_search).visibility = if (doctor == null) View.VISIBLE else View.GONE
    }

    private fun open(cls: Class<out Fragment>) {
        // The class needs a public no-arg constructor for this reflective call.
        mAppActivity.mBackstack?.push(cls.getDeclaredConstructor().newInstance())
    }
}
