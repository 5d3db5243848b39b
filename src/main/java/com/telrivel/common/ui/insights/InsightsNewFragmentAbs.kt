/*
 * Builds the insights screen in code as a vertical column: a title, a text view for the figures
 * and, only when opened after the tracker, a done button. The arguments bundle set by newInstance
 * carries that flag, and onCreate reads it before onCreateView decides on the button. Once the
 * view exists, onViewCreated asks the injected presenter to load. The presenter answers through
 * showInsight, which writes the three figures into the text view it finds by id.
 */
package com.telrivel.common.ui.insights

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import javax.inject.Inject

/**
 * Insights screen base, shown after a tracker is saved (or from the menu): today's insight loaded by
 * the presenter. Built in code.
 */
abstract class InsightsNewFragmentAbs : BaseMvpFragment<InsightsViewCommon, InsightsPresenterAbs>(), InsightsViewCommon {

    @Inject
    lateinit var mPresenter: InsightsPresenterAbs

    @Inject
    lateinit var prefs: SharedPrefersUtils

    /** True when opened at the end of the tracker flow: "done" then returns to the root. */
    private var isAfterTracker = false

    override fun createPresenter(): InsightsPresenterAbs = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key reads as false, so the screen shows no done button.
        isAfterTracker = arguments?.getBoolean(ARG_AFTER_TRACKER) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = BaseUtils.convertDpToPixel(context, 16f).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { setText(R.string.s1_insights_title) })
            // The id lets showInsight find this view later without holding a reference to it.
            addView(TextView(context).apply { id = R.id.tv_insight_counts })
            if (isAfterTracker) addView(Button(context).apply {
                setText(R.string.s1_done)
                setOnClickListener {
                    // Pops every back-stack entry of the fragment manager that holds this screen,
                    // which leaves only the root below it.
                    parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.loadInsight()
    }

    override fun showInsight(count: Int, countBefore: Int, plateletLastEntry: Int) {
        // Does nothing once the view is gone. For example, count 12, countBefore 9 and platelet
        // 150 fill the three strings, which are joined one per line.
        view?.findViewById<TextView>(R.id.tv_insight_counts)?.text = listOf(
                getString(R.string.insights_days_tracked, count),
                getString(R.string.insights_days_before, countBefore),
                getString(R.string.insights_platelet_last, plateletLastEntry)).joinToString("\n")
    }

    companion object {
        private const val ARG_AFTER_TRACKER = "arg_after_tracker"

        @JvmStatic
        fun newInstance(cls: Class<out InsightsNewFragmentAbs>, isAfterTracker: Boolean): Fragment {
            // The class needs a no-arg constructor. The flag goes into the arguments so that it
            // survives recreation of the fragment.
            val fragment = cls.getDeclaredConstructor().newInstance()
            fragment.arguments = Bundle().apply { putBoolean(ARG_AFTER_TRACKER, isAfterTracker) }
            return fragment
        }
    }
}
