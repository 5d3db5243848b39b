/*
 * A mood-and-stress editor for one tracker, opened through `newInstance`, which packs flags and
 * the tracker into arguments. `onCreate` unpacks them into the presenter, seeding `mTempMood` and
 * `mStress` only when the presenter has none yet. `onViewCreated` binds one seek bar to each mood
 * level and one to stress, writing user moves straight into the presenter's objects. The done
 * button calls the presenter, which calls back `changeScreen` to leave.
 */
package com.telrivel.common.ui.mood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Mood
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.Tracker
import javax.inject.Inject

/**
 * Mood screen base: edits the moods and the stress level of the tracker passed to [newInstance]
 * and saves them with the presenter.
 */
abstract class MoodFragmentAbs : BaseMvpFragment<MoodViewCommon, MoodPresenterCommon>(), MoodViewCommon {

    /**
     * The presenter is injected rather than built here; `createPresenter` just returns this field.
     */
    @Inject
    lateinit var mPresenter: MoodPresenterCommon

    /** Opened from the home screen (true) or from the symptom editor. */
    private var isFromHome = false
    /**
     * Read from the arguments in `onCreate` along with `isFromHome` and `isToday`.
     */
    private var isEdit = false
    private var isToday = false

    /**
     * Returns the injected instance, so injection must happen before the base class asks for the
     * presenter.
     */
    override fun createPresenter(): MoodPresenterCommon = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the presenter gets no tracker, and `onViewCreated` starts from an
        // empty `Mood`.
        val args = arguments ?: return
        isFromHome = args.getBoolean(ARG_FROM_HOME)
        isEdit = args.getBoolean(ARG_EDIT)
        isToday = args.getBoolean(ARG_TODAY)
        val tracker = args.getSerializable(ARG_TRACKER) as? Tracker
        // The tracker is replaced on every `onCreate`.
        mPresenter.mTracker = tracker
        // Only filled when empty, so a mood already being edited in the presenter is not reset to
        // the tracker's.
        if (mPresenter.mTempMood == null) mPresenter.mTempMood = tracker?.mood
        if (mPresenter.mStress == null) mPresenter.mStress = tracker?.dailyStress
    }

    /**
     * Inflates the picker layout that holds the seek bars and the done button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_mood_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates an empty `Mood` when there is none and stores it in the presenter, so the bars
        // and the presenter edit the same object.
        val mood = mPresenter.mTempMood ?: Mood().also { mPresenter.mTempMood = it }
        // Each bar shows one mood level (0-10) and writes the user's changes back into it.
        bind(view, R.id.seek_mood_happy, mood.happy) { mood.happy = it }
        // Each bar's callback mutates a field of that shared `mood` instance in place.
        bind(view, R.id.seek_mood_energetic, mood.energetic) { mood.energetic = it }
        bind(view, R.id.seek_mood_sad, mood.sad) { mood.sad = it }
        bind(view, R.id.seek_mood_afraid, mood.afraid) { mood.afraid = it }
        bind(view, R.id.seek_mood_tired, mood.tired) { mood.tired = it }
        bind(view, R.id.seek_mood_angry, mood.angry) { mood.angry = it }
        bind(view, R.id.seek_mood_confused, mood.confused) { mood.confused = it }
        // Shows the average stress truncated to an Int (for example, 3.7 shows as 3), or 0 when
        // there is no stress level.
        bind(view, R.id.seek_stress, mPresenter.mStress?.avgStress?.toInt() ?: 0) {
            // Each user move replaces `mStress` with a new single-sample level rather than editing
            // the tracker's. For example, moving to 6 gives `avgStress` 6.0 and `countStress` 1.
            mPresenter.mStress = StressLevel().apply { avgStress = it.toDouble(); countStress = 1 }
        }
        // Saving and leaving are left to the presenter, which ends in `changeScreen`.
        view.findViewById<Button>(R.id.btn_mood_done).setOnClickListener { mPresenter.onDoneClicked() }
    }

    /**
     * Finds the bar by id and sets its initial progress before the listener exists, so that setup
     * write is not reported.
     */
    private fun bind(view: View, id: Int, value: Int, onChange: (Int) -> Unit) {
        view.findViewById<SeekBar>(id).apply {
            progress = value
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Moves made by code are ignored, and only the user's drags reach `onChange`.
                    if (fromUser) onChange(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    override fun changeScreen() {
        // `pop()` returns a nullable Boolean; false, or no back stack at all, falls back to the
        // activity's back press.
        if (mAppActivity.mBackstack?.pop() != true) activity?.onBackPressed()
    }

    companion object {
        /**
         * Argument keys; they are private, so `newInstance` is the only way to fill them.
         */
        private const val ARG_FROM_HOME = "arg_from_home"
        private const val ARG_EDIT = "arg_edit"
        private const val ARG_TODAY = "arg_today"
        private const val ARG_TRACKER = "arg_tracker"

        @JvmStatic
        fun newInstance(cls: Class<out MoodFragmentAbs>, isFromHome: Boolean, isEdit: Boolean,
                        isToday: Boolean, tracker: Tracker): Fragment {
            // Needs a no-arg constructor on the subclass; the state travels only in the arguments
            // bundle.
            val fragment = cls.getDeclaredConstructor().newInstance()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_FROM_HOME, isFromHome)
                putBoolean(ARG_EDIT, isEdit)
                putBoolean(ARG_TODAY, isToday)
                // The tracker is stored as a Serializable and read back with a safe cast in
                // `onCreate`.
                putSerializable(ARG_TRACKER, tracker)
            }
            return fragment
        }
    }
}
