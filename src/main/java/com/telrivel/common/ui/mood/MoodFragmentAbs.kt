package com.telrivel.common.ui.mood

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Tracker
import com.telrivel.common.utils.BaseUtils
import javax.inject.Inject

/**
 * Mood screen base: edits the mood of the tracker passed to [newInstance] and saves it with the
 * presenter. Built in code.
 */
abstract class MoodFragmentAbs : BaseMvpFragment<MoodViewCommon, MoodPresenterCommon>(), MoodViewCommon {

    @Inject
    lateinit var mPresenter: MoodPresenterCommon

    /** Opened from the home screen (true) or from the symptom editor. */
    private var isFromHome = false
    private var isEdit = false
    private var isToday = false

    override fun createPresenter(): MoodPresenterCommon = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        isFromHome = args.getBoolean(ARG_FROM_HOME)
        isEdit = args.getBoolean(ARG_EDIT)
        isToday = args.getBoolean(ARG_TODAY)
        val tracker = args.getSerializable(ARG_TRACKER) as? Tracker
        mPresenter.mTracker = tracker
        if (mPresenter.mTempMood == null) mPresenter.mTempMood = tracker?.mood
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = BaseUtils.convertDpToPixel(context, 16f).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { setText(R.string.s1_mood_title) })
            addView(Button(context).apply {
                setText(R.string.s1_done)
                setOnClickListener { mPresenter.onDoneClicked() }
            })
        }
    }

    override fun changeScreen() {
        if (mAppActivity.mBackstack?.pop() != true) activity?.onBackPressed()
    }

    companion object {
        private const val ARG_FROM_HOME = "arg_from_home"
        private const val ARG_EDIT = "arg_edit"
        private const val ARG_TODAY = "arg_today"
        private const val ARG_TRACKER = "arg_tracker"

        @JvmStatic
        fun newInstance(cls: Class<out MoodFragmentAbs>, isFromHome: Boolean, isEdit: Boolean,
                        isToday: Boolean, tracker: Tracker): Fragment {
            val fragment = cls.getDeclaredConstructor().newInstance()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_FROM_HOME, isFromHome)
                putBoolean(ARG_EDIT, isEdit)
                putBoolean(ARG_TODAY, isToday)
                putSerializable(ARG_TRACKER, tracker)
            }
            return fragment
        }
    }
}
