/*
 * Builds a form in code with a name field and two radio buttons, as-needed checked at start. Save
 * trims the name and maps the kind to 1 for preventive, 0 otherwise; an empty name is refused
 * before any request. The new Medication is posted through a lazily built API client. Success pops
 * this screen and failure shows a connection toast; pending requests are cleared when the view is
 * destroyed.
 */
package com.telrivel.common.ui.createmedication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.CommonRestClient
import com.telrivel.common.ui.main.AppActivity
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Create medication screen: a name and the kind (preventive or as needed). An empty name is
 * refused; a saved medication joins the user's list and the screen closes. Built in code; the
 * app subclasses it (public no-arg constructor).
 */
abstract class CreateMedicationFragmentAbs : Fragment() {

    /**
     * Lazy because requireContext only works once attached; the first use is a save click.
     */
    private val api by lazy { CommonRestClient(SharedPrefersUtils(requireContext())).createService(CommonApi::class.java) }
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = BaseUtils.convertDpToPixel(context, 16f).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { setText(R.string.common_screen_create_medication) })
        val name = EditText(context).apply { setHint(R.string.home_med_name) }
        root.addView(name)
        val preventive = RadioButton(context).apply { setText(R.string.home_med_preventive) }
        val asNeeded = RadioButton(context).apply { setText(R.string.home_med_as_needed) }
        // Both buttons sit in one RadioGroup, so checking one unchecks the other.
        root.addView(RadioGroup(context).apply {
            addView(preventive)
            addView(asNeeded)
            asNeeded.isChecked = true
        })
        root.addView(Button(context).apply {
            setText(R.string.home_med_save)
            // Example: " Aspirin " with preventive checked calls save("Aspirin", 1); with as
            // needed checked the kind is 0.
            setOnClickListener { save(name.text.toString().trim(), if (preventive.isChecked) 1 else 0) }
        })
        return root
    }

    override fun onDestroyView() {
        // Drops a pending answer, so pop is not called for a view that is gone.
        disposables.clear()
        super.onDestroyView()
    }

    private fun save(name: String, preventive: Int) {
        // A name of only spaces is empty here, since it was trimmed before the call.
        if (name.isEmpty()) {
            toast(R.string.home_med_name_empty)
            return
        }
        val medication = Medication().apply {
            this.name = name
            this.preventive = preventive
        }
        disposables.add(api.createMedication(medication)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (activity as? AppActivity)?.mBackstack?.pop() }, { toast(R.string.check_internet_connection) }))
    }

    private fun toast(resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }
}
