/*
 * Inflates the invite form and shows the subclass's specialization. On send, it passes the typed
 * name and email with that specialization to the presenter, which checks the email and calls the
 * server. When the presenter reports success through onInvited, the screen toasts the subclass's
 * pending-provider message and pops itself off the activity's backstack.
 */
package com.telrivel.common.ui.intivedoctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import javax.inject.Inject

/**
 * Invites a doctor of the app's specialization by name and email; once sent, shows the
 * pending-provider message and goes back. The app subclasses it (public no-arg constructor).
 */
abstract class InviteDoctorFragmentAbs : BaseMvpFragment<InviteDoctorView, InviteDoctorPresenter>(), InviteDoctorView {

    @Inject
    lateinit var mPresenter: InviteDoctorPresenter

    abstract fun getProfileFragmentClass(): Class<ProfileFragmentAbs>

    abstract fun getDoctorFragmentClass(): Class<DoctorFragmentAbs>

    abstract fun getDoctorSpecialization(): String

    /** String resource id. */
    abstract fun getPendingProviderMessage(): Int

    override fun createPresenter(): InviteDoctorPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_invite_doctor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same getter feeds both the label and the request, so the doctor invited matches what
        // the user saw.
        view.findViewById<TextView>(R.id.invite_specialization).text = getDoctorSpecialization()
        view.findViewById<View>(R.id.invite_send).setOnClickListener {
            // The fields are read at click time and untrimmed; trimming and the email check happen
            // in the presenter.
            presenter.invite(view.findViewById<EditText>(R.id.invite_name).text.toString(),
                view.findViewById<EditText>(R.id.invite_email).text.toString(), getDoctorSpecialization())
        }
    }

    override fun onInvited() {
        toast(getPendingProviderMessage())
        // Nothing is popped when only the root is left.
        mAppActivity.mBackstack?.pop()
    }
}
