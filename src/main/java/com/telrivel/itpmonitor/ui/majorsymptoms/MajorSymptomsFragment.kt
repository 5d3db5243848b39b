/*
 * Shows a checklist of eight bleeding symptoms for one ItpTrackers entry taken from the fragment
 * arguments. The injected presenter gets that entry and the checkboxes, and it updates the screen
 * through the MajorSymptomsView callbacks below. onCreate reads the arguments before onViewCreated
 * calls the presenter. injectPresenter must run before createPresenter, because reading the
 * lateinit mPresenter before injection throws. The edit flag sets the button label and decides
 * whether finishing pops back or moves on to the behavior screen.
 */
package com.telrivel.itpmonitor.ui.majorsymptoms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.utils.toBoolean
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.majorsymptoms.MajorSymptomsModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.ui.behavior.BehaviorFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_major_symptoms.*
import timber.log.Timber

class MajorSymptomsFragment : BaseMvpFragment<MajorSymptomsView, MajorSymptomsPresenter>(), MajorSymptomsView {

    companion object {
        private const val ARG_ITP = "arg_itp"
        private const val ARG_IS_FROM_EDIT = "arg_from_edit"
        /**
         * isFromEdit defaults to false, so a new entry continues on to the behavior screen. The
         * tracker is stored with putSerializable, which requires ItpTrackers to be Serializable.
         */
        fun newInstance(itpTrackers: ItpTrackers, isFromEdit: Boolean = false): MajorSymptomsFragment {
            val fragment = MajorSymptomsFragment()
            val data = Bundle().apply {
                putSerializable(ARG_ITP, itpTrackers)
                putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
            }
            fragment.arguments = data
            return fragment
        }
    }

    /**
     * Set once in onCreate from ARG_IS_FROM_EDIT and read by both onViewCreated and nextScreen.
     */
    private var isOpeningFromEdit = false

    /**
     * This is null when the arguments lack the tracker or hold another type, because of the safe
     * cast. It is passed to the presenter unchanged.
     */
    private var mItpTracker: ItpTrackers? = null

    @Inject
    lateinit var mPresenter: MajorSymptomsPresenter

    override fun createPresenter(): MajorSymptomsPresenter {
        return mPresenter
    }

    override fun injectPresenter() {
        // activity!! throws if injection runs while the fragment is not attached to an activity.
        ItpApplication.appComponent.plus(MajorSymptomsModule(activity!!))
                .inject(this)
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.major_symptoms)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps this presenter and these fields across configuration changes,
        // and onCreate is not called again for them.
        retainInstance = true
        isOpeningFromEdit = arguments?.getBoolean(ARG_IS_FROM_EDIT, false) ?: false
        mItpTracker = arguments?.getSerializable(ARG_ITP) as? ItpTrackers
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_major_symptoms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isOpeningFromEdit){
            nextButton.setText(R.string.done)
        }
        else{
            nextButton.setText(R.string.next)
        }

        // Cancel pops the app's own backstack and falls back to system back only when that
        // backstack is null.
        cancelButton?.setOnClickListener {
            val backstack = mAppActivity.mBackstack
            if (backstack != null) {
                backstack.pop()
            } else {
                activity?.onBackPressed()
            }
        }
        // initItp runs before the other presenter calls, and the next listener is set last, so a
        // click cannot reach the presenter before it has the tracker.
        mPresenter.initItp(mItpTracker)
        mPresenter.initMenstruationView()
        // The checkboxes go to the presenter, and the fragment keeps no symptom state of its own.
        mPresenter.initObservable(check_bruises, check_dots, check_nosebleed, check_gums, check_blood_urine, check_wounds,
                check_menstrual, check_lumps)
        initClickListeners()
    }

    private fun initClickListeners() {
        nextButton?.setOnClickListener {
            mPresenter.onNextClicked()
        }
    }

    override fun setNextButtonEnabled(isEnabled: Boolean) {
        // The arrow's enabled state and its icon change together, with the white arrow meaning
        // enabled.
        iv_next.isEnabled = isEnabled
        if (isEnabled) {
            iv_next.setImageResource(R.drawable.ic_arrow_right_white)
        } else {
            iv_next.setImageResource(R.drawable.ic_arrow_right)
        }
    }

    override fun setDateTitle(dateStr: String) {
        tv_date.text = dateStr
    }

    override fun nextScreen(itpTrackers: ItpTrackers) {
        Timber.d("ItpTracker: $itpTrackers")
        if (isOpeningFromEdit) {
            // Editing an existing entry: go back instead of continuing the flow
            val backstack = mAppActivity.mBackstack
            if (backstack != null) {
                backstack.pop()
            } else {
                activity?.onBackPressed()
            }
        }else{
            // When mBackstack is null the push is skipped and this screen stays shown.
            mAppActivity.mBackstack?.push(BehaviorFragment.newInstance(itpTrackers))
        }
    }

    override fun initSymptomsView(itpTracker: ItpTrackers) {
        // Each stored symptom field is converted with toBoolean and copied onto the matching
        // checkbox passed to initObservable.
        check_bruises.isChecked = itpTracker.symptomBruises.toBoolean()
        check_dots.isChecked = itpTracker.symptomPurpleDots.toBoolean()
        check_nosebleed.isChecked = itpTracker.symptomNosebleed.toBoolean()
        check_gums.isChecked = itpTracker.symptomGums.toBoolean()
        check_blood_urine.isChecked = itpTracker.symptomUrine.toBoolean()
        check_wounds.isChecked = itpTracker.symptomWounds.toBoolean()
        check_menstrual.isChecked = itpTracker.symptomMenstruation.toBoolean()
        check_lumps.isChecked = itpTracker.symptomLumps.toBoolean()

    }

    override fun initMenstruationView(isFemale: Boolean) {
        // GONE, unlike INVISIBLE, also removes the menstrual row's space from the layout.
        ll_menstrual_bleeding.visibility = if (isFemale) View.VISIBLE else View.GONE
    }

}
