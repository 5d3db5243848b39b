/*
 * Shows the platelet summary screen: the minimum, maximum and latest counts plus the goal. It has
 * rows to open the platelet report, edit the latest count or edit the goal. It is the view half of
 * an MVP pair, and its presenter comes from dependency injection. onCreate hands the presenter the
 * from-home flag, and onViewCreated gives it the tracker before asking it to load the counts and
 * the user profile. The PlateletView overrides below fill the text views or open PlateletDialog.
 * The dialog's Done result goes to updateUser for the goal or to updatePlatelet for a count.
 */
package com.telrivel.itpmonitor.ui.platelet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.platelet.PlateletModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.ReportsPosition
import com.telrivel.itpmonitor.ui.reports.ReportsFragment
import com.telrivel.itpmonitor.utils.ItpUtils
import javax.inject.Inject

class PlateletFragment : BaseMvpFragment<PlateletView, PlateletPresenter>(), PlateletView {

    @Inject
    lateinit var mPresenter: PlateletPresenter

    private var mItpTracker: ItpTrackers? = null
    private var mIsFromHome = true

    override fun createPresenter(): PlateletPresenter {
        // This returns the lateinit injected instance, so injectPresenter has to run before this
        // call or the access throws.
        return mPresenter
    }

    override fun injectPresenter() {
        ItpApplication.getAppComponent()
                .plus(PlateletModule(activity as Activity))
                .inject(this)

    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.platelets)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes, so onCreate and these argument reads are
        // not repeated then.
        retainInstance = true
        mItpTracker = arguments?.getSerializable(ARG_ITP) as? ItpTrackers
        // Without arguments, the screen acts as if opened from home and shows the latest-entry
        // label.
        mIsFromHome = arguments?.getBoolean(ARG_IS_FROM_HOME, true) ?: true

        // This is set here, before onViewCreated starts any presenter loads.
        mPresenter.mIsFromHome = mIsFromHome
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_plateled, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlateletEntryView(mIsFromHome)
        initClickListeners()
        mPresenter.initItp(mItpTracker)
        mPresenter.getPlatelet()
        mPresenter.loadUserProfile()
    }

    private fun initPlateletEntryView(isFromHome: Boolean) {
        if (isFromHome)
            requireView().findViewById<TextView>(R.id.tv_entry).setText(R.string.latest_entry)
        else
            requireView().findViewById<TextView>(R.id.tv_entry).setText(R.string.entry)
    }

    private fun initClickListeners() {
        requireView().findViewById<LinearLayout>(R.id.ll_show_platelet)?.setOnClickListener {
            // Replaces the current screen with the reports screen opened at the PLATELET position.
            mAppActivity.mBackstack?.replace(ReportsFragment.newInstance(ReportsPosition.PLATELET))
        }

        requireView().findViewById<LinearLayout>(R.id.ll_edit_platelet)?.setOnClickListener {
            // Passing false asks to edit the count; the goal row below passes true.
            mPresenter.onEditPlateletClicked(false)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_platelet_goal)?.setOnClickListener {
            mPresenter.onEditPlateletClicked(true)
        }

        requireView().findViewById<Button>(R.id.btn_back)?.setOnClickListener {
            // Falls back to the activity's own back handling when there is no backstack or pop
            // returns null.
            mAppActivity.mBackstack?.pop() ?: activity?.onBackPressed()
        }
    }

    override fun showPlateletDialog(platelet: Long, isGoal: Boolean) {
        val dialog = PlateletDialog.newInstance(platelet, isGoal)
        // The listener captures isGoal, so the dialog result goes to either the goal update or the
        // count update.
        dialog.listener = object: PlateletDialog.PlateletCountSelectedListener {
            override fun onDone(platelet: Long) {
                if (isGoal)
                    mPresenter.updateUser(platelet)
                else
                    mPresenter.updatePlatelet(platelet)
            }
        }
        // When no activity is attached, the dialog is not shown.
        if (!dialog.isAdded) activity?.supportFragmentManager?.let { dialog.show(it, PLATELET_DIALOG) }
    }

    override fun initPlateletView(min: Long, max: Long, latest: Long) {
        requireView().findViewById<TextView>(R.id.tv_platelet_min).text = ItpUtils.formatPlatelet(min)
        requireView().findViewById<TextView>(R.id.tv_platelet_max).text = ItpUtils.formatPlatelet(max)
        requireView().findViewById<TextView>(R.id.tv_platelet_latest).text = ItpUtils.formatPlatelet(latest)
    }

    override fun initPlateletGoalView(goal: Long) {
        requireView().findViewById<TextView>(R.id.tv_platelet_goal).text = ItpUtils.formatPlatelet(goal)
    }

    companion object {
        private const val ARG_ITP = "arg_itp"
        private const val ARG_IS_FROM_HOME = "arg_is_from_home"

        private const val PLATELET_DIALOG = "platelet_dialog"

        fun newInstance(itpTrackers: ItpTrackers, isFromHome: Boolean): PlateletFragment {
            val fragment = PlateletFragment()
            val arguments = Bundle()
            arguments.putSerializable(ARG_ITP, itpTrackers)
            arguments.putBoolean(ARG_IS_FROM_HOME, isFromHome)
            fragment.arguments = arguments
            return fragment
        }
    }

}
