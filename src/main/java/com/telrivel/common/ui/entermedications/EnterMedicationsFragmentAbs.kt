/*
 * Copies the tracker id, date, weather and already-taken medications from its arguments into the
 * presenter, builds its layout in code, and asks the presenter to load the user's medications once
 * the view exists. showMedications makes one input per medication, prefilled from the presenter's
 * taken list, and keeps a reader for each in inputs. Done turns every positive count into a new
 * Medication, stores the list on the presenter and sends it. onMedicationsSaved then either hands
 * the saved list to the target fragment or pops the screen and opens insights if asked to.
 */
package com.telrivel.common.ui.entermedications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Medication
import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.common.utils.BaseUtils
import java.io.Serializable
import javax.inject.Inject

/**
 * Marks which of the user's medications were taken on a tracker's day: a check box for each
 * preventive one, a quantity for each as-needed one. Saved on the tracker; with a target fragment
 * the list goes back to it as the "request_medications" extra, otherwise this screen closes and
 * the insights screen opens when asked to. Built in code.
 */
abstract class EnterMedicationsFragmentAbs : BaseMvpFragment<EnterMedicationsViewCommon, EnterMedicationsPresenter>(),
        EnterMedicationsViewCommon {

    @Inject
    lateinit var mPresenter: EnterMedicationsPresenter

    abstract fun getInsightsFragmentClass(): Class<out InsightsNewFragmentAbs>
    abstract fun getAddMedicationFragmentClass(): Class<out AddMedicationsFragmentAbs>
    abstract fun getMedsTitle(): Int

    private var isCreateMedications = false
    private var showInsights = false
    /**
     * Holds the medication rows; set back to null in onDestroyView so the destroyed views are not
     * kept.
     */
    private var rows: LinearLayout? = null
    /** Each shown medication with the count its view holds. */
    private val inputs = mutableListOf<Pair<Medication, () -> Int>>()

    override fun createPresenter(): EnterMedicationsPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the presenter keeps its defaults: tracker 0 and an empty list.
        val args = arguments ?: return
        mPresenter.dtoId = args.getLong(ARG_DTO_ID)
        mPresenter.dateOfCreating = args.getString(ARG_DATE)
        mPresenter.weather = args.getSerializable(ARG_WEATHER)
        // A missing list becomes an empty one, so the lookups in showMedications always have a
        // list.
        mPresenter.medications = args.getParcelableArrayList<Medication>(ARG_MEDICATIONS) ?: arrayListOf()
        isCreateMedications = args.getBoolean(ARG_CREATE)
        showInsights = args.getBoolean(ARG_SHOW_INSIGHTS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16dp padding, converted to pixels for the screen density.
        val pad = BaseUtils.convertDpToPixel(context, 16f).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { setText(getMedsTitle()) })
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(rows)
        root.addView(Button(context).apply {
            setText(R.string.s1_add_medication)
            setOnClickListener {
                // The add screen is created through its no-arg constructor.
                mAppActivity.mBackstack?.push(getAddMedicationFragmentClass().getDeclaredConstructor().newInstance())
            }
        })
        root.addView(Button(context).apply {
            setText(R.string.s1_done)
            setOnClickListener {
                // The inputs are read only now. Zero or unparsable counts are dropped; e.g. a
                // checked box gives 1, a field holding "3" gives 3, and an empty field gives 0 and
                // is left out. The new objects carry the user medication's id in medicationId.
                mPresenter.medications = ArrayList(inputs.mapNotNull { (medication, count) ->
                    count().takeIf { it > 0 }?.let {
                        Medication().apply {
                            medicationId = medication.id
                            name = medication.name
                            this.count = it
                            preventive = medication.preventive
                        }
                    }
                })
                // Progress stays on until the presenter's success or error handler hides it.
                showProgress(true)
                mPresenter.sendMedicationBatch()
            }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.loadMedications()
    }

    /**
     * Drops the view references; a load that finishes later finds rows null and returns.
     */
    override fun onDestroyView() {
        rows = null
        inputs.clear()
        super.onDestroyView()
    }

    override fun showMedications(medications: List<Medication>) {
        val rows = rows ?: return
        val context = rows.context
        // Rebuilt from scratch on each call; inputs is cleared with it so it matches the rows
        // shown.
        rows.removeAllViews()
        inputs.clear()
        if (medications.isEmpty()) rows.addView(TextView(context).apply { setText(R.string.s1_no_medications) })
        medications.forEach { medication ->
            val taken = mPresenter.medications.firstOrNull { it.medicationId == medication.id }?.count ?: 0
            // preventive 1 gets a yes/no box (count 0 or 1); any other value gets a number field.
            if (medication.preventive == 1) {
                val box = CheckBox(context).apply {
                    text = medication.name
                    isChecked = taken > 0
                }
                rows.addView(box)
                // The lambda reads the box's state when Done is pressed, not now.
                inputs.add(medication to { if (box.isChecked) 1 else 0 })
            } else {
                val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
                // Width 0 with weight 1 lets the name take the space left of the quantity field.
                row.addView(TextView(context).apply { text = medication.name },
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                val quantity = EditText(context).apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    setHint(R.string.home_med_quantity)
                    if (taken > 0) setText(taken.toString())
                }
                row.addView(quantity)
                rows.addView(row)
                // Text that is not a whole number, such as an empty field, reads as 0.
                inputs.add(medication to { quantity.text.toString().toIntOrNull() ?: 0 })
            }
        }
    }

    override fun onMedicationsSaved() {
        // With a target fragment, the list as the presenter last replaced it with the server's
        // answer goes straight into the target's onActivityResult, and then this screen pops.
        val target = targetFragment
        if (target != null) {
            val data = Intent().putParcelableArrayListExtra(EXTRA_MEDICATIONS, mPresenter.medications)
            target.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            mAppActivity.mBackstack?.pop()
        } else {
            mAppActivity.mBackstack?.pop()
            // Insights is pushed only after the pop, so it takes this screen's place on the back
            // stack.
            if (showInsights) mAppActivity.mBackstack?.push(InsightsNewFragmentAbs.newInstance(getInsightsFragmentClass(), true))
        }
    }

    companion object {
        private const val ARG_DTO_ID = "arg_dto_id"
        private const val ARG_DATE = "arg_date"
        private const val ARG_CREATE = "arg_create_medications"
        private const val ARG_SHOW_INSIGHTS = "arg_show_insights"
        private const val ARG_MEDICATIONS = "arg_medications"
        private const val ARG_WEATHER = "arg_weather"
        /**
         * The key under which the target fragment finds the saved list.
         */
        private const val EXTRA_MEDICATIONS = "request_medications"

        /**
         * [showInsights]: open the insights screen after saving (when there is no target
         * fragment to return the list to). [medications]: those already taken on the tracker.
         */
        @JvmStatic
        fun newInstance(cls: Class<out EnterMedicationsFragmentAbs>, dtoId: Long, date: String,
                        isCreateMedications: Boolean, showInsights: Boolean,
                        medications: ArrayList<Medication>?, weather: Serializable? = null): Fragment {
            // The class needs a no-arg constructor.
            val fragment = cls.getDeclaredConstructor().newInstance()
            fragment.arguments = Bundle().apply {
                putLong(ARG_DTO_ID, dtoId)
                putString(ARG_DATE, date)
                putBoolean(ARG_CREATE, isCreateMedications)
                putBoolean(ARG_SHOW_INSIGHTS, showInsights)
                // A null list is stored as null and read back as an empty list in onCreate.
                putParcelableArrayList(ARG_MEDICATIONS, medications)
                putSerializable(ARG_WEATHER, weather)
            }
            return fragment
        }
    }
}
