/*
 * Builds its layout in code, then in onViewCreated fetches the full catalogue and the user's
 * medications together and draws one check box per catalogue entry. The boxes list pairs each
 * medication with its box and is the only state save reads. ticked carries the box states across a
 * view being destroyed and rebuilt. Save sends the checked medications and opens the list screen,
 * while the create button pushes the create screen; requests live in disposables and are cleared
 * with the view.
 */
package com.telrivel.common.ui.addmedications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.CommonRestClient
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import com.telrivel.common.ui.main.AppActivity
import com.telrivel.common.ui.medications.MedicationsListFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Add medications screen: the server's catalogue with a check box each, ticked for those in the
 * user's list (ticks made on the screen stay when it is shown again). Saving makes the ticked ones
 * the user's list and opens that list; "create" opens the create screen. Built in code; the app
 * subclasses it (public no-arg constructor).
 */
abstract class AddMedicationsFragmentAbs : Fragment() {

    /**
     * Instantiated by reflection through its no-arg constructor once a save succeeds.
     */
    abstract fun getMedicationListFragmentClass(): Class<MedicationsListFragmentAbs>

    abstract fun getCreateMedicationFragmentClass(): Class<CreateMedicationFragmentAbs>

    /**
     * Lazy because requireContext throws before the fragment is attached; the service is first
     * built in onViewCreated.
     */
    private val api by lazy { CommonRestClient(SharedPrefersUtils(requireContext())).createService(CommonApi::class.java) }
    private val disposables = CompositeDisposable()
    /**
     * Refilled in show and emptied in onDestroyView, so it only holds boxes of the current view.
     */
    private val boxes = mutableListOf<Pair<Medication, CheckBox>>()
    /** The ticks on the screen when its view was last destroyed (e.g. on going to create), by medication id. */
    private var ticked = emptyMap<Long, Boolean>()
    /**
     * Null outside the view's lifetime; show returns early if an answer arrives with no view.
     */
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = BaseUtils.convertDpToPixel(context, 16f).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { setText(R.string.common_screen_add_medications) })
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(list)
        root.addView(Button(context).apply {
            setText(R.string.home_med_save)
            setOnClickListener { save() }
        })
        root.addView(Button(context).apply {
            setText(R.string.common_screen_create_medication)
            setOnClickListener { open(getCreateMedicationFragmentClass()) }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // zip waits for both calls and emits once with the pair; if either fails, only the
        // connection toast appears and no boxes are drawn.
        disposables.add(Observable.zip(api.getMedications(), api.getUserMedications(),
                BiFunction<List<Medication>, List<Medication>, Pair<List<Medication>, List<Medication>>> { all, mine -> all to mine })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (all, mine) -> show(all, mine.map { it.id }) }, { toast(R.string.check_internet_connection) }))
    }

    override fun onDestroyView() {
        // Clearing first drops pending answers, so show never runs against a destroyed view; the
        // ticks are read before boxes is emptied.
        disposables.clear()
        // Example: catalogue ids 1 and 2 with only 2 ticked gives {1=false, 2=true}; if the view
        // goes before any answer, boxes is empty and ticked becomes empty.
        ticked = boxes.associate { it.first.id to it.second.isChecked }
        boxes.clear()
        list = null
        super.onDestroyView()
    }

    private fun show(catalogue: List<Medication>, mine: List<Long>) {
        val list = list ?: return
        list.removeAllViews()
        boxes.clear()
        catalogue.forEach {
            val box = CheckBox(list.context).apply {
                text = it.name
                // A kept tick wins over the server: id 5 in mine but kept as false shows unticked;
                // ids not in ticked fall back to membership in mine.
                isChecked = ticked[it.id] ?: (it.id in mine)
            }
            list.addView(box)
            boxes.add(it to box)
        }
    }

    private fun save() {
        // Only checked boxes are sent; with nothing ticked an empty list goes out.
        val picked = boxes.filter { it.second.isChecked }.map { it.first }
        disposables.add(api.updateUserMedications(picked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ open(getMedicationListFragmentClass()) }, { toast(R.string.check_internet_connection) }))
    }

    private fun open(cls: Class<out Fragment>) {
        (activity as? AppActivity)?.mBackstack?.push(cls.getDeclaredConstructor().newInstance())
    }

    private fun toast(resId: Int) {
        // context is null after detach, so late errors show no toast.
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }
}
