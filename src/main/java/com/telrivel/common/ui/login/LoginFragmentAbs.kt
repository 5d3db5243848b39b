package com.telrivel.common.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs
import javax.inject.Inject

/**
 * Login screen: email and password, links to reset the password and to register. Once signed in, a new user sees
 * the tutorial first, others the main activity. The app subclasses it (public no-arg constructor) and names the
 * screens it leads to.
 */
abstract class LoginFragmentAbs : BaseMvpFragment<LoginView, LoginPresenter>(), LoginView {

    @Inject lateinit var mPresenter: LoginPresenter

    abstract fun logoResId(): Int

    abstract fun getChooseTutorialClass(): Class<ChooseTutorialFragmentAbs>

    abstract fun getMainActivityClass(): Class<MainActivityAbs>

    abstract fun getRegistrationClass(): Class<RegistrationFragmentAbs>

    abstract fun getResetPasswordClass(): Class<ResetPasswordFragmentAbs>

    override fun createPresenter(): LoginPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.login_logo).setImageResource(logoResId())
        val email = view.findViewById<EditText>(R.id.login_email)
        val password = view.findViewById<EditText>(R.id.login_password)
        view.findViewById<View>(R.id.login_button).setOnClickListener {
            presenter.login(email.text.toString(), password.text.toString())
        }
        view.findViewById<View>(R.id.login_reset_password).setOnClickListener {
            mAppActivity.mBackstack?.push(getResetPasswordClass().newInstance())
        }
        view.findViewById<View>(R.id.login_registration).setOnClickListener {
            mAppActivity.mBackstack?.push(getRegistrationClass().newInstance())
        }
    }

    /** Back on this screen while signed in (after registration or the first-login tutorial): go on. */
    override fun onResume() {
        super.onResume()
        presenter.goOn()
    }

    override fun openTutorial() {
        mAppActivity.mBackstack?.push(getChooseTutorialClass().newInstance())
    }

    override fun openMain() {
        val activity = activity ?: return
        startActivity(Intent(activity, getMainActivityClass()))
        activity.finish()
    }
}
