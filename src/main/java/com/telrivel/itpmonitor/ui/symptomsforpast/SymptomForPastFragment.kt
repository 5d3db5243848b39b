/*
 * Shows the symptom count and platelet count for one date passed in the arguments, and lets the
 * user open either tracker screen. onCreate copies the date from the arguments into the presenter.
 * This happens before onResume uses the date for the title and before onViewCreated asks the
 * presenter to load symptoms. The view callbacks initSymptomsView, onStartSymptomClicked and
 * onPlateletClicked receive an ItpTrackers. The tile clicks go through the presenter, and the two
 * click callbacks push the next fragment onto the activity's backstack.
 */
package com.telrivel.itpmonitor.ui.symptomsforpast

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.symptomsforpast.SymptomForPastModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsFragment
import com.telrivel.itpmonitor.ui.platelet.PlateletFragment
import com.telrivel.itpmonitor.utils.ItpUtils
import kotlinx.android.synthetic.main.fragment_symptoms_for_past.*
import javax.inject.Inject

class SymptomForPastFragment : BaseMvpFragment<SymptomForPastView, SymptomForPastPresenter>(), SymptomForPastView {

    @Inject
    lateinit var mPresenter: SymptomForPastPresenter

    companion object {
        private const val ARG_DATE = "arg_date"

        /**
         * Stores the date under ARG_DATE in the arguments bundle, so it survives fragment
         * re-creation.
         */
        fun newInstance(date: String): SymptomForPastFragment {
            val fragment = SymptomForPastFragment()

            val args = Bundle()
            args.putString(ARG_DATE, date)
            fragment.arguments = args

            return fragment
        }
    }

    override fun injectPresenter() {

        ItpApplication.appComponent.plus(SymptomForPastModule(activity as Activity)).inject(this)
    }

    /**
     * Returns the injected instance, so injectPresenter must already have run; otherwise the
     * lateinit property throws.
     */
    override fun createPresenter(): SymptomForPastPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        mPresenter.mDate = arguments?.getString(ARG_DATE)
    }

    override fun onResume() {
        super.onResume()

        // Without a date, the activity title is left unchanged.
        if (mPresenter.mDate != null) {
            val homeTitle: String = BaseUtils.getHomeTitleFromDate(mPresenter.mDate)
            mAppActivity.title = homeTitle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_symptoms_for_past, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()

        mPresenter.getSymptoms()
    }

    private fun initClickListeners() {
        fl_symptoms.setOnClickListener {
            (mAppActivity as? MainActivityAbs)?.disableMenuButtons()
            mPresenter.onStartSymptom()

        }

        fl_platelet.setOnClickListener {

            mPresenter.onStartPlatelet()
        }

        btn_back.setOnClickListener {
            val backstack = mAppActivity.mBackstack
            // Falls back to the activity's own back handling when no custom backstack exists.
            if (backstack != null) {
                backstack.pop()
            } else {
                activity?.onBackPressed()
            }
        }
    }

    // Intents

    override fun onStartSymptomClicked(itpTrackers: ItpTrackers) {
        val backstack = mAppActivity.mBackstack

        // If the host has no backstack, nothing is pushed and the click has no effect.
        if (backstack != null) {
            backstack.push(MajorSymptomsFragment.newInstance(itpTrackers))
        }
    }

    override fun onPlateletClicked(itpTrackers: ItpTrackers) {
        val backstack = mAppActivity.mBackstack

        if (backstack != null) {
            backstack.push(PlateletFragment.newInstance(itpTrackers, false))
        }
    }

    // Setup Views

    override fun initSymptomsView(itpTrackers: ItpTrackers) {
        val symptomsCount = itpTrackers.symptomsCount

        tv_symtom_count.text = symptomsCount.toString()

        val plateletCount = itpTrackers.plateletCount

        // A null platelet count is shown as the formatted value of 0.
        val formattedPlatelet = ItpUtils.formatPlatelet(plateletCount ?: 0L)

        tv_platelet_count.text = formattedPlatelet
    }

}
