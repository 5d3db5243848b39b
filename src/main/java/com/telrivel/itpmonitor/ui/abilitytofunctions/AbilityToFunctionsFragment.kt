/*
 * Shows one ITP tracker record as eleven ability-to-function seek bars and, when Next is pressed,
 * moves on or goes back. The tracker and an edit flag come in through the arguments Bundle, and
 * onCreate hands the tracker to the presenter. onViewCreated asks the presenter to set up the
 * screen and passes it every bar, and initSymptomsView writes a tracker's values back onto those
 * bars. The edit flag picks the button label and whether nextScreen pops back or pushes the
 * behavior screen.
 */
package com.telrivel.itpmonitor.ui.abilitytofunctions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.abilitytofunctions.AbilityToFunctionsModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.ui.behavior.BehaviorFragment

import javax.inject.Inject

import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Use the [AbilityToFunctionsFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class AbilityToFunctionsFragment : BaseMvpFragment<AbilityToFunctionsView, AbilityToFunctionsPresenter>(), AbilityToFunctionsView {

    companion object {
        /**
         * Bundle keys: newInstance writes both of them and onCreate reads them back.
         */
        private const val ARG_ITP = "arg_itp"
        private const val ARG_IS_FROM_EDIT = "arg_from_edit"

        @JvmStatic
        fun newInstance(itpTrackers: ItpTrackers, isFromEdit: Boolean = false) = AbilityToFunctionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_ITP, itpTrackers)
                putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
            }
        }
    }

    /**
     * Set once in onCreate from the arguments and read again by onViewCreated and nextScreen, so
     * all three agree on the flow.
     */
    private var isOpeningFromEdit = false

    @Inject
    lateinit var mPresenter: AbilityToFunctionsPresenter

    /**
     * Returns the injected field, so injectPresenter must run first; otherwise the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): AbilityToFunctionsPresenter {
        return mPresenter
    }

    override fun injectPresenter() {
        ItpApplication.appComponent.plus(AbilityToFunctionsModule()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the injected presenter and its
        // tracker are not rebuilt.
        retainInstance = true

        isOpeningFromEdit = arguments?.getBoolean(ARG_IS_FROM_EDIT, false) ?: false
        // The safe cast gives null if the argument is missing or has another type, and the
        // presenter receives that null.
        mPresenter.mItpTracker = arguments?.getSerializable(ARG_ITP) as? ItpTrackers
    }

    override fun onResume() {
        super.onResume()

        mAppActivity.setTitle(R.string.ability_to_function)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ability_to_functions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label matches what nextScreen does: "done" returns to the caller, while "next" goes
        // forward to the behavior screen.
        if(isOpeningFromEdit){
            view.findViewById<Button>(R.id.btn_next).setText(R.string.done)
        } else {
            view.findViewById<Button>(R.id.btn_next).setText(R.string.next)
        }

        //InitView
        mPresenter.initSymptomView()

        //Observable to SeekBar
        val seekEnergyLevel = view.findViewById<SeekBar>(R.id.seek_energy_level)
        val seekMood = view.findViewById<SeekBar>(R.id.seek_mood)
        val seekLife = view.findViewById<SeekBar>(R.id.seek_life)
        val seekDiet = view.findViewById<SeekBar>(R.id.seek_diet)
        val seekWeight = view.findViewById<SeekBar>(R.id.seek_weight)
        val seekActivityLevel = view.findViewById<SeekBar>(R.id.seek_activity_level)
        val seekWorkLife = view.findViewById<SeekBar>(R.id.seek_work_life)
        val seekFamilyLife = view.findViewById<SeekBar>(R.id.seek_family_life)
        val seekSocialLife = view.findViewById<SeekBar>(R.id.seek_social_life)
        val seekSexLife = view.findViewById<SeekBar>(R.id.seek_sex_life)
        val seekOverall = view.findViewById<SeekBar>(R.id.seek_overall)
        // The bars are passed by position, so this order must match initObservable's parameter
        // order.
        mPresenter.initObservable(seekEnergyLevel, seekMood, seekLife, seekDiet, seekWeight, seekActivityLevel, seekWorkLife,
                seekFamilyLife,seekSocialLife,seekSexLife,seekOverall)

        // The click only delegates to the presenter, and no navigation happens in this handler.
        view.findViewById<Button>(R.id.btn_next)?.setOnClickListener {
            mPresenter.updateSymptoms()
        }

        view.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            // Pops the app's own backstack when it exists and otherwise falls back to the
            // activity's back handling.
            val backstack = mAppActivity.mBackstack
            if(backstack != null ){
                backstack.pop()
            } else {
                activity?.onBackPressed()
            }
        }

    }

    /**
     * requireView throws IllegalStateException if this runs while no view exists. SeekBar clamps
     * each value to its range, so a field of -1 shows as 0.
     */
    override fun initSymptomsView(itpTracker: ItpTrackers) {
        requireView().findViewById<SeekBar>(R.id.seek_energy_level).progress = itpTracker.functionEnergyLevel
        requireView().findViewById<SeekBar>(R.id.seek_mood).progress = itpTracker.functionMood
        requireView().findViewById<SeekBar>(R.id.seek_life).progress = itpTracker.functionOutlookOnLife
        requireView().findViewById<SeekBar>(R.id.seek_diet).progress = itpTracker.functionDiet
        requireView().findViewById<SeekBar>(R.id.seek_weight).progress = itpTracker.functionWeight
        requireView().findViewById<SeekBar>(R.id.seek_activity_level).progress = itpTracker.functionActivityLevel
        requireView().findViewById<SeekBar>(R.id.seek_work_life).progress = itpTracker.functionWorkLife
        requireView().findViewById<SeekBar>(R.id.seek_family_life).progress = itpTracker.functionFamilyLife
        requireView().findViewById<SeekBar>(R.id.seek_social_life).progress = itpTracker.functionSocialLife
        requireView().findViewById<SeekBar>(R.id.seek_sex_life).progress = itpTracker.functionSexLife
        requireView().findViewById<SeekBar>(R.id.seek_overall).progress = itpTracker.functionOverall

    }

    override fun nextScreen(itpTracker: ItpTrackers) {
        Timber.d("ItpTracker: $itpTracker")

        // Editing returns to the screen that opened this one. New entries go forward with the same
        // tracker to BehaviorFragment.
        if(isOpeningFromEdit){

            val backstack = mAppActivity.mBackstack
            if(backstack != null ){
                backstack.pop()
            } else {
                activity?.onBackPressed()
            }

        } else {
            val backstack = mAppActivity.mBackstack
            if(backstack != null ){
                backstack.push(BehaviorFragment.newInstance(itpTracker))
            }
        }
    }
}
