/*
 * Shows and edits one ITP tracker entry as the view half of an MVP pair, while the injected
 * presenter holds the tracker and decides what happens. newInstance stores the tracker in the
 * arguments, onCreate hands it to the presenter, and onViewCreated starts the presenter's setup
 * and loading. The overridden view methods then render the tracker's sections or push sub-screens
 * onto the activity's backstack. Row clicks, menu items, the menstruation switch and the platelet
 * dialog all report back to the presenter. Medication edits return through onActivityResult under
 * a fixed request code.
 */
package com.telrivel.itpmonitor.ui.editsymptoms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.GreatestMood
import com.telrivel.common.model.Medication
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.mood.MoodFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.toBoolean
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.editsymptoms.EditSymptomsModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.WeatherItp
import com.telrivel.itpmonitor.ui.abilitytofunctions.AbilityToFunctionsFragment
import com.telrivel.itpmonitor.ui.behavior.BehaviorFragment
import com.telrivel.itpmonitor.ui.entermedications.EnterMedicationsFragment
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsFragment
import com.telrivel.itpmonitor.ui.mood.MoodFragment
import com.telrivel.itpmonitor.ui.note.NoteFragment
import com.telrivel.itpmonitor.ui.platelet.PlateletDialog
import com.telrivel.itpmonitor.utils.ItpUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_edit_symptoms.*
import kotlinx.android.synthetic.main.fragment_edit_symptoms.view.*

import timber.log.Timber

/**
 * Implements EditSymptomsView itself, so the base class pairs this fragment with whatever
 * presenter createPresenter returns.
 */
class EditSymptomsFragment : BaseMvpFragment<EditSymptomsView, EditSymptomsPresenter>(), EditSymptomsView {

    companion object {
        /**
         * Key for the serialized tracker in the fragment arguments; onCreate reads it back with
         * the same key.
         */
        private const val ARG_ITP = "arg_itp"
        /**
         * Fragment manager tag under which the platelet dialog is shown.
         */
        private const val PLATELET_DIALOG = "platelet_dialog"
        /**
         * Request code given to the medications screen through setTargetFragment; onActivityResult
         * handles only results carrying this code.
         */
        private const val REQUEST_SYMPTOM_MEDS = 100002
        /**
         * The tracker goes in as a Serializable, so ItpTrackers must implement Serializable for
         * putSerializable to accept it.
         */
        fun newInstance(itpTrackers: ItpTrackers): EditSymptomsFragment {
            val fragment = EditSymptomsFragment()
            val args = Bundle()
            args.putSerializable(ARG_ITP, itpTrackers)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled by injectPresenter. createPresenter only returns this field, so injection must happen
     * first, or the lateinit access throws.
     */
    @Inject
    lateinit var mPresenter: EditSymptomsPresenter
    /**
     * One listener instance is kept so updateMenstruationView can detach and reattach the same
     * object. It is created in onCreate, so it exists before any view callback runs.
     */
    private lateinit var mCheckedListener: MenstruationCheckedChangeListener

    override fun createPresenter(): EditSymptomsPresenter {
        return mPresenter
    }

    /**
     * The module is built from the host activity. If the fragment is not attached, activity is
     * null and the cast throws, so this must run only while attached.
     */
    override fun injectPresenter() {
        ItpApplication.appComponent.plus(EditSymptomsModule(activity as Activity))
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment keeps its instance and presenter across configuration changes, and
        // onCreate is not repeated then, so the tracker is read from the arguments once.
        setRetainInstance(true)
        // The safe cast leaves the tracker null when the argument is missing or of another type.
        // onViewCreated then treats the id as 0.
        mPresenter.mItpTracker = arguments?.getSerializable(ARG_ITP) as? ItpTrackers
        mCheckedListener = MenstruationCheckedChangeListener()
    }

    override fun setTitle(title: String) {
        // The title goes into the in-layout date TextView, not the activity title. Nothing happens
        // if the view has not been created yet.
        view?.tv_date?.text = title
    }

    override fun onResume() {
        super.onResume()
        // The activity title is cleared because the date is shown inside the layout through
        // setTitle.
        mAppActivity.title = ""
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        return inflater.inflate(R.layout.fragment_edit_symptoms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Presenter setup runs here rather than in onCreate because callbacks such as
        // updatePlateletView reach the synthetic views directly and need the inflated layout.
        mPresenter.initMenstruationView()
        mPresenter.initSymptomsView()
        mPresenter.getSymptoms()
        // A missing tracker or a tracker with id 0 counts as new. For example, id 0 gives the
        // "done" label and id 42 gives "update".
        val id = mPresenter.mItpTracker?.id ?: 0L
        if (id == 0L) this.view?.updateButton?.text = getString(R.string.done) else this.view?.updateButton?.text = getString(R.string.update)
        initClickListeners()
    }

    private fun initClickListeners() {
        view?.rl_medications?.setOnClickListener { mPresenter.onEditMedicationsClicked() }
        view?.rl_major_symptoms?.setOnClickListener { mPresenter.onEditSymptomsClicked() }
        view?.rl_ability_to_functions?.setOnClickListener { mPresenter.onEditFunctionsClicked() }
        view?.rl_behaviour?.setOnClickListener { mPresenter.onEditBehaviorClicked() }
        view?.ll_note?.setOnClickListener { mPresenter.onEditNoteClicked() }
        view?.rl_platelets?.setOnClickListener { mPresenter.onEditPlateletClicked() }
        view?.cl_mood?.setOnClickListener { mPresenter.onMoodClick() }
        view?.cl_stress_level?.setOnClickListener { mPresenter.onStressClick() }
        // Saves and then leaves the screen straight away. returnToPreviousScreen does not wait for
        // any result from updateSymptomsQuietly.
        updateButton.setOnClickListener {
            mPresenter.updateSymptomsQuietly(false)
            returnToPreviousScreen()
        }
    }

    /**
     * Builds the medications screen through the shared abstract factory and targets it back at
     * this fragment. That way its result arrives in onActivityResult with REQUEST_SYMPTOM_MEDS.
     */
    override fun editMedications(dtoId: Long, medications: ArrayList<Medication>?, date: String,
                                 isCreateMedications: Boolean, weather: WeatherItp?) {
        val itpMedsFragment = EnterMedicationsFragmentAbs.newInstance(EnterMedicationsFragment::class.java, dtoId, date,
                isCreateMedications, true, medications, weather)
        itpMedsFragment?.setTargetFragment(this, REQUEST_SYMPTOM_MEDS)
        mAppActivity.mBackstack?.push(itpMedsFragment)
    }

    /**
     * This and the next three methods each push a sub-screen for the same tracker. If the activity
     * has no mBackstack, the safe call means nothing opens.
     */
    override fun editSymptoms(itpTrackers: ItpTrackers) {
        mAppActivity.mBackstack?.push(MajorSymptomsFragment.newInstance(itpTrackers, true))
    }

    override fun editFunctions(itpTrackers: ItpTrackers) {
        mAppActivity.mBackstack?.push(AbilityToFunctionsFragment.newInstance(itpTrackers, true))
    }

    override fun editBehavior(itpTrackers: ItpTrackers) {
        mAppActivity.mBackstack?.push(BehaviorFragment.newInstance(itpTrackers, true))
    }

    override fun editNotes(itpTrackers: ItpTrackers) {
        mAppActivity.mBackstack?.push(NoteFragment.newInstance(itpTrackers, true))
    }

    /**
     * Pops the activity's own backstack when it exists and falls back to the system back behaviour
     * otherwise. The calendar menu item repeats this logic.
     */
    override fun returnToPreviousScreen() {
        val backstack = mAppActivity.mBackstack
        if (backstack != null) {
            backstack.pop()
        } else activity?.onBackPressed()
    }

    /**
     * "Today" comes from the presenter's tracker date, not from the tracker parameter. If the date
     * yields no result, 0 millis (1970) makes it false.
     */
    override fun onMoodClicked(tracker: ItpTrackers) {
        val today = DateUtils.isToday(BaseUtils.getDateFromStringDateResponse(presenter.mItpTracker?.date)?.millis
                ?: 0L)
        mAppActivity.mBackstack?.push(MoodFragmentAbs.newInstance(MoodFragment::class.java, false, true, today, tracker))
    }

    /**
     * The dialog is shown on the activity's fragment manager under PLATELET_DIALOG. The chosen
     * count goes back through updatePlatelet, and if activity is null nothing is shown.
     */
    override fun showPlateletDialog(platelet: Long) {
        val dialog = PlateletDialog.newInstance(platelet, false)
        dialog.listener = object : PlateletDialog.PlateletCountSelectedListener {
            override fun onDone(platelet: Long) {
                mPresenter.updatePlatelet(platelet)
            }
        }
        if (!dialog.isAdded) activity?.supportFragmentManager?.let {
            dialog.show(it, PLATELET_DIALOG)
        }
    }

    /**
     * Renders every section from one tracker. A null platelet count shows as 0.
     * symptomMenstruation drives both the switch and the heavy menstrual bleeding entry in the
     * symptoms list.
     */
    override fun updateItpView(itp: ItpTrackers) {
        itp.let {
            updateSymptomsView(it)
            updateAbilityToFunctionsView(it)
            updateMedicationsView(it)
            updateBehaviorView(it)
            updateNoteView(it)
            updatePlateletView(it.plateletCount ?: 0L)
            updateMenstruationView(toBoolean(it.symptomMenstruation))
            initWeatherView(it.weather)
        }
    }

    override fun updateMenstruationView(isChecked: Boolean) {
        // Detach the listener so setting the state doesn't report a change to the presenter
        view?.switch_menstruation?.setOnCheckedChangeListener(null)
        view?.switch_menstruation?.isChecked = isChecked
        view?.switch_menstruation?.setOnCheckedChangeListener(mCheckedListener)
        Timber.d("Is menstruation enabled: $isChecked\n" +
                "Is switch checked ${view?.switch_menstruation?.isChecked}")
    }

    override fun updatePlateletView(platelet: Long) {
        tv_platelet_count.text = ItpUtils.formatPlatelet(platelet)
    }

    override fun weatherPermissionsDenied() {
    }

    /**
     * GONE removes the period row from the layout instead of leaving blank space.
     */
    override fun setMenstruationVisibility(isVisible: Boolean) {
        if (isVisible) ll_menstrual_period.visibility = View.VISIBLE
        else ll_menstrual_period.visibility = View.GONE
    }

    override fun updateMedicationsView(itp: ItpTrackers) {
        // An empty formatted string from the presenter shows the "none" string instead.
        val medications = mPresenter.formatMedications(itp)
        if (medications.isNotEmpty()) tv_medications.text = medications
        else tv_medications.setText(R.string.none)
    }

    /**
     * A non-empty note body is shown in its own case, and the return skips the fallback. A null
     * note, null body or empty body shows the all-caps "note" placeholder.
     */
    private fun updateNoteView(itp: ItpTrackers) {
        itp.note?.let {
            if (it.body?.isNotEmpty() == true) {
                tv_note.isAllCaps = false
                tv_note.text = it.body
                return
            }
        }
        tv_note.isAllCaps = true
        tv_note.setText(R.string.note)
    }

    /**
     * Adds the label of each true flag in a fixed order, eleven in all, joins them with commas and
     * hides the TextView when none is set. For example, energy level and diet give
     * "<energy_level>, <diet>".
     */
    private fun updateAbilityToFunctionsView(itp: ItpTrackers) {
        val tempList = ArrayList<String>()
        if (toBoolean(itp.functionEnergyLevel)) {
            tempList.add(getString(R.string.energy_level))
        }
        if (toBoolean(itp.functionMood))
            tempList.add(getString(R.string.mood))
        if (toBoolean(itp.functionOutlookOnLife))
            tempList.add(getString(R.string.outlook_on_life))
        if (toBoolean(itp.functionDiet))
            tempList.add(getString(R.string.diet))
        if (toBoolean(itp.functionWeight))
            tempList.add(getString(R.string.weight))
        if (toBoolean(itp.functionActivityLevel))
            tempList.add(getString(R.string.activity_level))
        if (toBoolean(itp.functionWorkLife))
            tempList.add(getString(R.string.work_life))
        if (toBoolean(itp.functionFamilyLife))
            tempList.add(getString(R.string.family_life))
        if (toBoolean(itp.functionSocialLife))
            tempList.add(getString(R.string.social_life))
        if (toBoolean(itp.functionSexLife))
            tempList.add(getString(R.string.sex_life))
        if (toBoolean(itp.functionOverall))
            tempList.add(getString(R.string.overall_quality_of_life))

        val text = StringBuilder()
        // A separator is appended only when index < size - 1. With three items, commas follow
        // items 0 and 1 but not item 2.
        for ((index, item) in tempList.withIndex()) {
            text.append(item)
            if (index < tempList.size - 1) text.append(", ")
        }
        // The builder is empty only when no flag was true, and then the whole line is hidden
        // rather than left blank.
        if (text.isEmpty()) tv_ability_to_functions.visibility = View.GONE
        else {
            tv_ability_to_functions.text = text
            tv_ability_to_functions.visibility = View.VISIBLE
        }
    }

    /**
     * Same collect-and-join pattern as the ability section, over five behavior flags.
     */
    private fun updateBehaviorView(itp: ItpTrackers) {
        val tempList = ArrayList<String>()
        if (toBoolean(itp.behaviorFatigue))
            tempList.add(getString(R.string.fatigue))
        if (toBoolean(itp.behaviorMissedWork))
            tempList.add(getString(R.string.missed_work_school))
        if (toBoolean(itp.behaviorAvoidExercise))
            tempList.add(getString(R.string.avoid_exercise))
        if (toBoolean(itp.behaviorLoseSleep))
            tempList.add(getString(R.string.lose_sleep))
        if (toBoolean(itp.behaviorHideSkin))
            tempList.add(getString(R.string.hide_my_skin_with_clothing))

        val text = StringBuilder()
        for ((index, item) in tempList.withIndex()) {
            text.append(item)
            if (index < tempList.size - 1) text.append(", ")
        }
        if (text.isEmpty()) tv_behaviour.visibility = View.GONE
        else {
            tv_behaviour.text = text
            tv_behaviour.visibility = View.VISIBLE
        }
    }

    /**
     * Same pattern over eight symptom flags. The menstruation flag appears here as well as on the
     * switch.
     */
    private fun updateSymptomsView(itp: ItpTrackers) {
        val tempList = ArrayList<String>()
        if (toBoolean(itp.symptomBruises)) {
            tempList.add(getString(R.string.purple_bruises))
        }
        if (toBoolean(itp.symptomPurpleDots))
            tempList.add(getString(R.string.tiny_red_or_purple_dots))
        if (toBoolean(itp.symptomNosebleed))
            tempList.add(getString(R.string.nosebleed))
        if (toBoolean(itp.symptomGums))
            tempList.add(getString(R.string.bleeding_from_gums_after))
        if (toBoolean(itp.symptomUrine))
            tempList.add(getString(R.string.blood_urine))
        if (toBoolean(itp.symptomWounds))
            tempList.add(getString(R.string.excessive_bleeding_cuts_wounds))
        if (toBoolean(itp.symptomMenstruation))
            tempList.add(getString(R.string.heavy_menstrual_bleeding))
        if (toBoolean(itp.symptomLumps))
            tempList.add(getString(R.string.lumps_clotted_blood_under_skin))

        val text = StringBuilder()
        for ((index, item) in tempList.withIndex()) {
            text.append(item)
            if (index < tempList.size - 1) text.append(", ")
        }
        if (text.isEmpty()) tv_major_symptoms.visibility = View.GONE
        else {
            tv_major_symptoms.text = text
            tv_major_symptoms.visibility = View.VISIBLE
        }
    }

    /**
     * The stress number is inserted into the mood format as text. Nothing changes if the view is
     * gone.
     */
    override fun updateStressView(stress: Int) {
        view?.tv_value_stress_level?.let {
            it.text = String.format(getString(R.string.mood_format), stress.toString())
        }
    }

    /**
     * A positive mood value shows the icon, its background, the number and the name. Otherwise the
     * number is hidden, and only the icon and name are set.
     */
    override fun initMoodView(greatestMood: GreatestMood) {
        if (greatestMood.value > 0) {
            view?.iv_mood_icon?.let {
                it.setImageResource(greatestMood.drawableRes)
            }
            view?.iv_mood_icon?.setBackgroundResource(greatestMood.backgroundRes)
            view?.tv_mood_value?.let {
                it.visibility = View.VISIBLE
                it.text = String.format(getString(R.string.mood_format), greatestMood.value)
            }
            view?.tv_description_of_mood?.let {
                it.text = getString(greatestMood.moodName)
            }
        } else {
            view?.tv_mood_value?.visibility = View.GONE
            view?.tv_description_of_mood?.text = getString(greatestMood.moodName)
            view?.iv_mood_icon?.setImageResource(greatestMood.drawableRes)
        }
    }

    /**
     * A null weather leaves the weather view untouched. Missing fields become 0, and values are
     * truncated, so a temperature of 21.7 shows as 21. Humidity is a fraction scaled to percent,
     * so 0.456 gives 45.
     */
    override fun initWeatherView(weather: WeatherItp?) {
        if (weather != null) {
            view?.weather_view?.let {
                val temperatureString = String.format(getString(R.string.degree_format), weather.temperature?.toInt() ?: 0)
                val humidityString = String.format(getString(R.string.percent_format), ((weather.humidity
                        ?: 0.0) * 100).toInt())
                val pressureString = String.format(getString(R.string.pressure_format), weather.pressure?.toInt() ?: 0)
                val weatherIcon = BaseUtils.getWeatherIcon(weather.icon)
                val pressureFullStatus = BaseUtils.getPressureFullStatus(activity, weather.pressure?.toFloat()
                        ?: 0f)
                val pressureDrawable = BaseUtils.getPressureDrawable(activity, weather.pressure?.toFloat()
                        ?: 0f)
                val humidityFullStatus = BaseUtils.getHumidityStatus(activity,
                        ((weather.humidity ?: 0.0) * 100).toFloat())
                val humidityDrawable = BaseUtils.getHumidityColorRes(activity,
                        ((weather.humidity ?: 0.0) * 100).toFloat())
                it.initWeatherView(temperatureString, humidityString, pressureString, weatherIcon, pressureFullStatus,
                        pressureDrawable, humidityFullStatus, humidityDrawable)
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit_symptoms, menu)
    }

    /**
     * Delete and edit-date go to the presenter. Calendar leaves the screen the same way as
     * returnToPreviousScreen. Any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.delete -> {
                mPresenter.deleteSymptoms()
                true
            }
            item.itemId == R.id.action_calendar -> {
                val backStack = mAppActivity.mBackstack
                if (backStack != null) {
                    backStack.pop()
                } else activity?.onBackPressed()
                true
            }
            item.itemId == R.id.edit_date -> {
                mPresenter.onEditTimeClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only an OK result with the medications request code is handled. The list is read under the
     * key "request_medications", which must match the sender. A missing list skips the update but
     * is still logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_SYMPTOM_MEDS -> {
                val meds = data?.getParcelableArrayListExtra<Medication>("request_medications")
                meds?.let {
                    mPresenter.updateMedications(it)
                }
                Timber.e("List of meds: $meds")
            }
        }
    }

    /**
     * Opens the system details page for this app's package, in a new task that stays out of
     * history and recents.
     */
    private fun showSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + activity?.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity?.startActivity(intent)
    }

    /**
     * An inner class so it can reach mPresenter. It forwards user toggles; programmatic changes
     * are muted because updateMenstruationView detaches it while setting the state.
     */
    inner class MenstruationCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            mPresenter.onChangeMenstruation(isChecked)
        }
    }
}
