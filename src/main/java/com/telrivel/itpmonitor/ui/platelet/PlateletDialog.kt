/*
 * Shows a modal dialog where the user enters a platelet count or goal as digits in thousands, and
 * returns the result in whole units. newInstance packs the count and goal flag into arguments, and
 * onCreate reads them back. onViewCreated then sets the title, splits the count into picker digits
 * and wires the buttons. On Done, calculatePlatelet joins the three picker values into one number
 * and multiplies it by 1000. It passes the result to listener before dismissing.
 */
package com.telrivel.itpmonitor.ui.platelet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telrivel.itpmonitor.R

/**
 * Lets the user pick a platelet count in thousands, one digit per picker (the first one holds all
 * leading digits of a count of 1,000,000 or more).
 */
class PlateletDialog : DialogFragment() {

    /**
     * The host sets this after newInstance; when it is null, Done just dismisses without
     * reporting.
     */
    var listener: PlateletCountSelectedListener? = null

    var mPlatelet: Long = 0
    var mIsGoal: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TriggersDialog)

        // Missing arguments fall back to a count of 0 and the count title.
        mPlatelet = arguments?.getLong(ARG_PLATELET, 0) ?: 0
        mIsGoal = arguments?.getBoolean(ARG_IS_GOAL, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_platelet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mIsGoal)
            requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.enter_platelets_goal)
        else
            requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.enter_platelets_count)

        initPickers(mPlatelet)
        initClickListeners()
    }

    private fun initPickers(platelet: Long) {
        val selectedValues = convertPlatelet(platelet)

        requireView().findViewById<NumberPicker>(R.id.picker_first)?.let {
            it.minValue = 0
            // The maximum goes above 9 only when the stored count needs more leading digits, so
            // 1,500,000 starts this wheel at 15 with 15 as its top.
            it.maxValue = maxOf(MAX_DIGIT, selectedValues[0])
            it.value = selectedValues[0]
            // Without wrapping, scrolling stops at the ends instead of jumping from 9 back to 0.
            it.wrapSelectorWheel = false
        }

        requireView().findViewById<NumberPicker>(R.id.picker_second)?.let {
            it.minValue = 0
            it.maxValue = MAX_DIGIT
            it.value = selectedValues[1]
            it.wrapSelectorWheel = false
        }

        requireView().findViewById<NumberPicker>(R.id.picker_third)?.let {
            it.minValue = 0
            it.maxValue = MAX_DIGIT
            it.value = selectedValues[2]
            it.wrapSelectorWheel = false
        }

        requireView().findViewById<NumberPicker>(R.id.picker_platelet)?.let {
            // A min and max of 0 with one displayed value turn this picker into a fixed unit label
            // that cannot scroll.
            it.minValue = 0
            it.maxValue = 0
            it.displayedValues = arrayOf(",000/mm\u00B3")
        }
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_done)?.setOnClickListener {
            listener?.onDone(calculatePlatelet())
            dismiss()
        }
    }

    // Splits the count (in thousands) into three digits for the pickers
    private fun convertPlatelet(platelet: Long): Array<Int> {
        val selectedValues = arrayOf(0, 0, 0)

        // Integer division drops the last three digits, so 250,499 becomes 250 and shows as 2, 5,
        // 0.
        val baseThousand = platelet / 1000

        // Counts below 1000 leave all three pickers at 0.
        if (baseThousand == 0L) return selectedValues

        // 1,500,000 gives 15, 0, 0: the first picker keeps every digit above the last two.
        selectedValues[0] = (baseThousand / 100).toInt()
        selectedValues[1] = (baseThousand / 10 % 10).toInt()
        selectedValues[2] = (baseThousand % 10).toInt()

        return selectedValues
    }

    private fun calculatePlatelet(): Long {
        val convertedPlatelet = StringBuilder()
                .append(requireView().findViewById<NumberPicker>(R.id.picker_first)?.value)
                .append(requireView().findViewById<NumberPicker>(R.id.picker_second)?.value)
                .append(requireView().findViewById<NumberPicker>(R.id.picker_third)?.value)

        // The digits are joined as text before parsing, so pickers 2, 5, 0 give "250" and then
        // 250,000, and 15, 0, 0 gives 1500 and then 1,500,000.
        return convertedPlatelet.toString().toInt() * 1000L
    }

    interface PlateletCountSelectedListener {
        fun onDone(platelet: Long)
    }

    companion object {
        const val ARG_PLATELET = "arg_platelet"
        const val ARG_IS_GOAL = "arg_is_goal"

        const val MAX_DIGIT = 9

        fun newInstance(platelet: Long, isGoal: Boolean): PlateletDialog {
            val dialog = PlateletDialog()
            val args = Bundle()
            args.putLong(ARG_PLATELET, platelet)
            args.putBoolean(ARG_IS_GOAL, isGoal)
            dialog.arguments = args
            return dialog
        }
    }
}
