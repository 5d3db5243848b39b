/*
 * A registration form. A doctor picked in the search screen comes back as a fragment result that
 * is stored in two fields and shown on the doctor line. The register button reads every field into
 * a `RegistrationRequest` with the repeated password and hands it to the presenter, which
 * validates, calls the server and, on success, calls `onRegistered` to pop back.
 */
package com.telrivel.common.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.network.entity.RegistrationRequest
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.common.ui.terms.TermsFragmentAbs
import javax.inject.Inject

/**
 * Registration screen: name, email, password and its repeat, an optional doctor chosen in the search, a link to the
 * terms. After registering it returns to the login screen, which goes on as after a login. The app subclasses it
 * (public no-arg constructor).
 */
abstract class RegistrationFragmentAbs : BaseMvpFragment<RegistrationView, RegistrationPresenter>(), RegistrationView {

    /**
     * Returned by `createPresenter`; it must be injected before the base class asks for it.
     */
    @Inject lateinit var mPresenter: RegistrationPresenter

    abstract val appName: String

    /** String resource id. */
    abstract val termsLabel: Int

    abstract val searchDoctorFragmentClass: Class<SearchDoctorFragmentAbs>

    /** A View visibility constant. */
    abstract val checkboxEmailVisibility: Int

    abstract val termsClass: Class<TermsFragmentAbs>

    /**
     * Null until a doctor is picked, so it is sent as null when none was chosen.
     */
    private var doctorId: Long? = null
    private var doctorName: String? = null

    override fun createPresenter(): RegistrationPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in `onCreate` with this fragment as its lifecycle owner, so a result sent
        // while the search screen was on top is delivered once this screen is started again.
        parentFragmentManager.setFragmentResultListener(SearchDoctorFragmentAbs.RESULT_DOCTOR, this) { _, result ->
            doctorId = result.getLong(SearchDoctorFragmentAbs.DOCTOR_ID)
            doctorName = result.getString(SearchDoctorFragmentAbs.DOCTOR_NAME)
            // Updates the label if the view exists; otherwise `onViewCreated` shows the doctor
            // later.
            view?.let { showDoctor(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_registration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.reg_title).text = getString(R.string.acc_register_title, appName)
        val emailNews = view.findViewById<CheckBox>(R.id.reg_email_news)
        // The subclass's visibility constant decides whether the email opt-in is shown.
        emailNews.visibility = checkboxEmailVisibility
        view.findViewById<TextView>(R.id.reg_terms).apply {
            setText(termsLabel)
            // `Class.newInstance` needs a public no-arg constructor on the terms screen.
            setOnClickListener { mAppActivity.mBackstack?.push(termsClass.newInstance()) }
        }
        view.findViewById<View>(R.id.reg_doctor).setOnClickListener {
            mAppActivity.mBackstack?.push(searchDoctorFragmentClass.newInstance())
        }
        // Redraws a doctor chosen earlier when the view is recreated.
        showDoctor(view)
        view.findViewById<View>(R.id.reg_button).setOnClickListener {
            fun text(id: Int) = view.findViewById<EditText>(id).text.toString()
            // Email and names are trimmed but passwords are not, so "abc " and "abc" count as
            // different passwords.
            presenter.register(RegistrationRequest(text(R.id.reg_email).trim(), text(R.id.reg_password),
                text(R.id.reg_first_name).trim(), text(R.id.reg_last_name).trim(), emailNews.isChecked, doctorId),
                text(R.id.reg_password_repeat))
        }
    }

    private fun showDoctor(view: View) {
        // With no doctor chosen the line keeps its layout text.
        doctorName?.let { view.findViewById<TextView>(R.id.reg_doctor).text = getString(R.string.acc_doctor_chosen, it) }
    }

    override fun onRegistered() {
        // Called by the presenter only after the token and user are stored.
        mAppActivity.mBackstack?.pop()
    }
}
