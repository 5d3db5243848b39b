/*
 * Ties a Mosby presenter to a fragment's lifecycle and gives every screen a shared progress dialog
 * and toasts. The presenter lives from onCreate to onDestroy, while its view link follows the
 * fragment's view, so one presenter can see several attach and detach cycles.
 */
package com.telrivel.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.telrivel.common.ui.main.AppActivity

/**
 * MVP fragment base: injectPresenter() then createPresenter() run in onCreate; the view is
 * attached in onViewCreated and detached in onDestroyView.
 */
abstract class BaseMvpFragment<V : BaseView, P : BaseRxPresenter<V>> : Fragment(), BaseView {

    lateinit var presenter: P

    private var progressDialog: Dialog? = null

    /** The hosting activity as the common activity type. */
    val mAppActivity: AppActivity
        get() = requireActivity() as AppActivity

    abstract fun createPresenter(): P

    abstract fun injectPresenter()

    /**
     * Injection must run first so that createPresenter can hand back an injected instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
        presenter = createPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked under erasure, so each subclass must itself implement V.
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        // Dismisses the progress dialog so it does not stay up after the view is gone; the dialog
        // object is kept for reuse.
        showProgress(false)
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Skips destroy when onCreate never set the presenter.
        if (this::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            val context = activity ?: return
            if (progressDialog == null) {
                // The dialog is not cancelable, so only showProgress(false) or onDestroyView
                // closes it.
                progressDialog = AlertDialog.Builder(context)
                        .setView(ProgressBar(context))
                        .setCancelable(false)
                        .create()
            }
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun toast(resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    override fun toast(text: String?) {
        if (text.isNullOrEmpty()) return
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }
}
