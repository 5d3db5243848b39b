/*
 * Shows the medication reports screen: four tabs, each a child report fragment, above as-needed
 * and preventive medication tables, with screenshot sharing and PDF sharing. onCreate reads the
 * starting tab from the arguments and sets the cell sizes, and onViewCreated asks the presenter
 * for data. The presenter answers through updateSymptomsFromResponse, which caches the response,
 * rebuilds both tables through dataProcessing, generateTableData, fillMedicationLine and
 * setSquareItem, and installs the child report through setResult. Tab taps go through
 * changeReport, which restyles the tabs and rebuilds the child from the cached response. Between
 * onResume and onPause a download receiver shares the finished PDF and hides the progress dialog.
 */
package com.telrivel.itpmonitor.ui.reports

import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.telrivel.common.db.UserDao
import com.telrivel.common.listeners.OnTouchFastClickListener
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.statsreport.StatsPreventiveItem
import com.telrivel.common.network.entity.StatsAsNeededItem
import com.telrivel.common.network.entity.StatsMedicDateValue
import com.telrivel.common.ui.reports.Report
import com.telrivel.common.ui.reports.ReportParent
import com.telrivel.common.utils.AppLocale
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.reports.ReportsModule
import com.telrivel.itpmonitor.model.ReportsPosition
import com.telrivel.itpmonitor.network.entity.ReportsResponse
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.symtomforday.SymptomForDayFragment

import java.io.File
import java.util.Collections

import javax.inject.Inject

import timber.log.Timber

class ReportsFragment : ReportParent<ReportsView, ReportsPresenter>(), ReportsView {
	/**
	 * Set by injectPresenter; these lateinit fields throw if read before injection has run.
	 */
	@Inject
	lateinit var mPresenter: ReportsPresenter
	@Inject
	lateinit var mDownloadManager: DownloadManager
	@Inject
	lateinit var mPrefs: SharedPrefersUtils
	@Inject
	lateinit var mUserDao: UserDao

	/**
	 * The selected tab; it is read from the arguments in onCreate and changed afterwards only by
	 * changeReport.
	 */
	private var mReportsScreen: ReportsPosition = ReportsPosition.MAJOR_SYMPTOMS
	private var mDownloadReceiver: BroadcastReceiver? = null
	/**
	 * The last response from the presenter, which changeReport reuses to rebuild the child report
	 * without a new request.
	 */
	private var mAllStats: ReportsResponse? = null
	/**
	 * Null until resizePanel finds a first cell in the preventive grid.
	 */
	var columnWidth: Int? = null
	private var mProgressDialog: ProgressDialog? = null
	private var mUser: UserProfile? = null

    /**
     * Forwards to the non-null overload; a null argument throws at the !! here.
     */
    override fun showReportsProgressDialog(show: Boolean?) {
		showReportsProgressDialog(show!!)
	}

	override fun createPresenter(): ReportsPresenter {
		return mPresenter
	}

	/**
	 * The activity cast fails if the fragment is not attached, so injection must run while
	 * attached.
	 */
	override fun injectPresenter() {
		ItpApplication.getAppComponent().plus(ReportsModule(activity as Activity)).inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		// Keeps this instance across configuration changes, so the cached response and the
		// selected tab outlive activity recreation.
		retainInstance = true
		// Built once per instance; because the instance is retained, the same receiver is
		// registered again with each new activity.
		mDownloadReceiver = DownloadReceiver()
		// Missing arguments, or a value of another type, fall back to MAJOR_SYMPTOMS.
		mReportsScreen = arguments?.getSerializable(ARG_REPORTS_POSITION) as? ReportsPosition
				?: ReportsPosition.MAJOR_SYMPTOMS
		// Fills the inherited cell size and margin (30dp and 1dp in pixels), which
		// updateSymptomsFromResponse later passes to dataProcessing.
		squareSize = BaseUtils.convertDpToPixel(activity, 30F)
		squareMargin = BaseUtils.convertDpToPixel(activity, 1F)
		// Read once; its plateletGoal is passed to the platelet report, and it defaults to 0 when
		// there is no user.
		mUser = mUserDao.getCurrentUser()
	}

	override fun onResume() {
		super.onResume()
		mAppActivity.setTitle(R.string.reports)
		// Registering here and unregistering in onPause keeps the two calls paired; a download
		// that completes while the screen is paused is not handled.
		activity?.registerReceiver(mDownloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
		// Restyles the tabs for the current mReportsScreen; the view exists by now, which the !!
		// calls in changeTab require.
		changeTab()
	}

	override fun onPause() {
		super.onPause()
		activity?.unregisterReceiver(mDownloadReceiver)
	}

	// The retained fragment outlives its activity: the dialog built on it goes with it, and the
	// next one is built on the new activity.
	override fun onDetach() {
		mProgressDialog?.dismiss()
		mProgressDialog = null
		super.onDetach()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The scroll panels and seek bar go into inherited fields that the parent class uses.
		val v = inflater.inflate(R.layout.fragment_reports, container, false)
		firstScrollPanel = v.findViewById(R.id.preventive_scroll)
		secondScrollPanel = v.findViewById(R.id.as_needed_scroll)
		seek = v.findViewById(R.id.seek)

		return v
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Starts loading; the result arrives later through updateSymptomsFromResponse.
		mPresenter.showUserView()
	}

	/**
	 * Tapping the tab that is already selected does nothing; otherwise the child is rebuilt from
	 * mAllStats, which may still be null if no response has arrived.
	 */
	private fun changeReport(report: ReportsPosition) {
		if (mReportsScreen != report) {
			mReportsScreen = report
			changeTab()
			setResult(mAllStats)
		}
	}

	private fun setFragment(fragment: Fragment) {
		// Skips the swap when the activity is gone or the fragment is hidden;
		// commitAllowingStateLoss lets it run after state is saved, at the cost of losing the
		// change on restore.
		if (activity != null && !activity!!.isDestroyed && isVisible) {
			childFragmentManager
					.beginTransaction()
					.replace(R.id.fContainer, fragment)
					.commitAllowingStateLoss()
		}
	}

	/**
	 * Order matters: the response is cached first, because setResult and later tab changes read it
	 * from mAllStats.
	 */
	override fun updateSymptomsFromResponse(result: ReportsResponse?) {
		mAllStats = result
		showProgress(false)
		dataProcessing(mAllStats, squareMargin.toInt(), squareSize)
		setResult(mAllStats)
	}

	override fun initClickListener() {
		super.initClickListener()
		// One touch listener instance is shared by all four tabs.
		val onTouchFastClickListener = OnTouchFastClickListener()
		view!!.findViewById<TextView>(R.id.tv_major_symptoms)?.setOnTouchListener(onTouchFastClickListener)
		view!!.findViewById<TextView>(R.id.tv_major_symptoms)?.setOnClickListener { changeReport(ReportsPosition.MAJOR_SYMPTOMS) }
		view!!.findViewById<TextView>(R.id.tv_ability_to_function)?.setOnTouchListener(onTouchFastClickListener)
		view!!.findViewById<TextView>(R.id.tv_ability_to_function)?.setOnClickListener { changeReport(ReportsPosition.ABILITY_TO_FUNCTIONS) }
		view!!.findViewById<TextView>(R.id.tv_platelet_tracker)?.setOnTouchListener(onTouchFastClickListener)
		view!!.findViewById<TextView>(R.id.tv_platelet_tracker)?.setOnClickListener { changeReport(ReportsPosition.PLATELET) }
		view!!.findViewById<TextView>(R.id.tv_mood)?.setOnTouchListener(onTouchFastClickListener)
		view!!.findViewById<TextView>(R.id.tv_mood)?.setOnClickListener { changeReport(ReportsPosition.MOOD) }
	}

	private fun setResult(result: ReportsResponse?) {
		// Each call builds a fresh child; the mood report takes the presenter's mood lists instead
		// of the response. A new ReportsPosition value needs a branch here and in changeTab.
		val report: Report = when (mReportsScreen) {
			ReportsPosition.MAJOR_SYMPTOMS -> MajorSymptomsReportsFragment.newInstance(result, getSeekProgress())
			ReportsPosition.ABILITY_TO_FUNCTIONS -> AbilityReportsFragment.newInstance(result, getSeekProgress())
			ReportsPosition.PLATELET -> PlateletReportsFragment.newInstance(result, getSeekProgress(), mUser?.plateletGoal ?: 0L)
			ReportsPosition.MOOD -> MoodReportsFragment.newInstance(
					mPresenter.mDateOfMoods,
					mPresenter.mSadMood,
					mPresenter.mAfraidMood,
					mPresenter.mTiredMood,
					mPresenter.mAngryMood,
					mPresenter.mConfusedMood,
					mPresenter.mHappyMood,
					mPresenter.mEnergeticMood,
					getSeekProgress())
		}
		// The child calls resizePanel on this fragment so the tables line up with its chart.
		report.setResizeTreatmentPanel(this)
		setFragment(report)

	}

	/**
	 * leftWidth sets the width of both title panels. rightWidth sets the width of both quantity panels and
	 * the start margin of both scroll panels. Each pair is given one shared LayoutParams instance,
	 * so both panels in a pair stay the same size.
	 */
	override fun resizePanel(rightWidth: Int, rightY: Int, leftWidth: Int, leftY: Int) {
		var params: ViewGroup.LayoutParams? = view!!.findViewById<LinearLayout>(R.id.preventive_title_panel)
				?.layoutParams
		params?.width = leftWidth
		view!!.findViewById<LinearLayout>(R.id.preventive_title_panel)?.layoutParams = params
		view!!.findViewById<LinearLayout>(R.id.as_needed_title_panel)?.layoutParams = params
		params = view!!.findViewById<LinearLayout>(R.id.preventive_quantity_panel)
				?.layoutParams
		params?.width = rightWidth
		view!!.findViewById<LinearLayout>(R.id.preventive_quantity_panel)?.layoutParams = params
		view!!.findViewById<LinearLayout>(R.id.as_needed_quantity_panel)?.layoutParams = params
		// marginStart exists only on MarginLayoutParams, hence the cast; if the scroll view's
		// params are of another type, the cast gives null.
		params = view!!.findViewById<HorizontalScrollView>(R.id.preventive_scroll)?.layoutParams as? LinearLayout.LayoutParams
		params?.marginStart = rightWidth
		view!!.findViewById<HorizontalScrollView>(R.id.preventive_scroll)?.layoutParams = params
		view!!.findViewById<HorizontalScrollView>(R.id.as_needed_scroll)?.layoutParams = params

		// The column width comes from the first cell of the first preventive row; for example, a
		// cell measured at 90 px gives a columnWidth of 92.
		val dataPanel = view!!.findViewById<HorizontalScrollView>(R.id.preventive_scroll)
				?.getChildAt(0) as? LinearLayout
		val firstRow = dataPanel?.getChildAt(0) as? LinearLayout
		val firstCell = firstRow?.getChildAt(0)

		firstCell?.let { columnWidth = it.measuredWidth + 2 }
	}

	private fun changeTab() {

		// Each branch marks exactly one tab checked and the other three unchecked; view!! throws
		// if this runs without a view.
		when (mReportsScreen) {
			ReportsPosition.MAJOR_SYMPTOMS -> {
				setCheck(view!!.findViewById(R.id.tv_major_symptoms), view!!.findViewById(R.id.iv_major_symptoms))
				setUncheck(view!!.findViewById(R.id.tv_ability_to_function), view!!.findViewById(R.id.iv_ability_to_function))
				setUncheck(view!!.findViewById(R.id.tv_platelet_tracker), view!!.findViewById(R.id.iv_platelet_tracker))
				setUncheck(view!!.findViewById(R.id.tv_mood), view!!.findViewById(R.id.iv_mood))

			}
			ReportsPosition.ABILITY_TO_FUNCTIONS -> {
				setCheck(view!!.findViewById(R.id.tv_ability_to_function), view!!.findViewById(R.id.iv_ability_to_function))
				setUncheck(view!!.findViewById(R.id.tv_major_symptoms), view!!.findViewById(R.id.iv_major_symptoms))
				setUncheck(view!!.findViewById(R.id.tv_platelet_tracker), view!!.findViewById(R.id.iv_platelet_tracker))
				setUncheck(view!!.findViewById(R.id.tv_mood), view!!.findViewById(R.id.iv_mood))
			}
			ReportsPosition.PLATELET -> {
				setCheck(view!!.findViewById(R.id.tv_platelet_tracker), view!!.findViewById(R.id.iv_platelet_tracker))
				setUncheck(view!!.findViewById(R.id.tv_ability_to_function), view!!.findViewById(R.id.iv_ability_to_function))
				setUncheck(view!!.findViewById(R.id.tv_major_symptoms), view!!.findViewById(R.id.iv_major_symptoms))
				setUncheck(view!!.findViewById(R.id.tv_mood), view!!.findViewById(R.id.iv_mood))
			}
			ReportsPosition.MOOD -> {
				setCheck(view!!.findViewById(R.id.tv_mood), view!!.findViewById(R.id.iv_mood))
				setUncheck(view!!.findViewById(R.id.tv_ability_to_function), view!!.findViewById(R.id.iv_ability_to_function))
				setUncheck(view!!.findViewById(R.id.tv_major_symptoms), view!!.findViewById(R.id.iv_major_symptoms))
				setUncheck(view!!.findViewById(R.id.tv_platelet_tracker), view!!.findViewById(R.id.iv_platelet_tracker))
			}
		}

	}

	/**
	 * The corner is hidden with INVISIBLE rather than GONE, so it keeps its space and the tabs do
	 * not shift when the selection changes.
	 */
	private fun setCheck(tab: TextView?, corner: ImageView?) {
		tab?.setTextColor(resources.getColor(R.color.black))
		tab?.setBackgroundColor(resources.getColor(R.color.white))
		corner?.visibility = View.VISIBLE
	}

	private fun setUncheck(tab: TextView?, corner: ImageView?) {
		tab?.setTextColor(resources.getColor(R.color.white))
		tab?.setBackgroundColor(resources.getColor(R.color.dark_blue_text))
		corner?.visibility = View.INVISIBLE
	}

	/**
	 * The presenter decides when to capture and calls back onTakeScreenshot.
	 */
	override fun onShareScreenshotClicked() {
		mPresenter.onTakeScreenshotClicked()
	}

	override fun onTakeScreenshot() {
		// Captures the whole activity content view, not only this fragment, and the presenter
		// stores the bitmap.
		val view = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
		view?.let { mPresenter.storeScreenshot(mPresenter.getScreenshot(it)) }
	}

	override fun shareImage(file: File) {
		val uri: Uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			FileProvider.getUriForFile(activity as Context, "com.telrivel.itpmonitor.fileprovider", file)
		} else {
			Uri.fromFile(file)
		}

		val sharingIntent = Intent()
		sharingIntent.action = Intent.ACTION_SEND
		sharingIntent.type = "image/*"
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "")
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "")
		sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)

		// When no app can receive the intent, the failure is only logged and the user sees
		// nothing.
		try {
			startActivity(Intent.createChooser(sharingIntent, "Share Screenshot"))
		} catch (e: ActivityNotFoundException) {
			Timber.d("No App Available")
		}
	}

	/**
	 * Called by DownloadReceiver with the content URI that DownloadManager reports for the
	 * finished PDF.
	 */
	fun shareFile(uri: Uri) {
		val sharingIntent = Intent()
		sharingIntent.action = Intent.ACTION_SEND
		sharingIntent.type = "application/pdf"
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "")
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "")
		sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
		try {
			startActivity(Intent.createChooser(sharingIntent, "Share Report"))
		} catch (e: ActivityNotFoundException) {
			Timber.d("No App Available")
		}
	}

	/**
	 * The dialog is created once per activity and reused; hiding it cancels it rather than
	 * dismissing a new one.
	 */
	fun showReportsProgressDialog(show: Boolean) {
		// The dialog is built lazily on the current activity; onDetach nulls it, so the next call
		// builds it on the new activity.
		if (mProgressDialog == null) {
			mProgressDialog = ProgressDialog(activity)
			mProgressDialog!!.setMessage(resources.getString(R.string.generating_pdf))
			mProgressDialog!!.isIndeterminate = true
		}
		if (show) {
			mProgressDialog!!.show()
		} else {
			mProgressDialog!!.cancel()
		}
	}

	inner class DownloadReceiver : BroadcastReceiver() {
		/**
		 * Looks up the download stored under mPrefs.downloadedFileRef; if no URI comes back,
		 * sharing is skipped but the dialog is still hidden.
		 */
		override fun onReceive(context: Context?, intent: Intent?) {
			Timber.d("Intent ${intent?.extras}")
			mDownloadManager.getUriForDownloadedFile(mPrefs.downloadedFileRef)?.let { shareFile(it) }
			showReportsProgressDialog(false)
		}
	}

	/**
	 * Both tables are emptied first so that repeated responses do not stack rows. As-needed rows
	 * are built in the two-line mode that adds efficiency, and preventive rows in the single-line
	 * mode.
	 */
	private fun generateTableData(asNeededList: List<StatsAsNeededItem>?, preventiveList: List<StatsPreventiveItem>?,
								  squareMargin: Int, squareSize: Int) {

		clearMedicationLine(
				view!!.findViewById(R.id.as_needed_title_panel),
				view!!.findViewById(R.id.as_needed_scroll_data),
				view!!.findViewById(R.id.as_needed_quantity_panel))

		clearMedicationLine(
				view!!.findViewById(R.id.preventive_title_panel),
				view!!.findViewById(R.id.preventive_scroll_data),
				view!!.findViewById(R.id.preventive_quantity_panel))

		// If the fragment is detached, the method returns here and leaves both tables cleared and
		// empty.
		val inflater = activity
				?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: return

		asNeededList?.forEach {
			fillMedicationLine(
					it.key,
					it.medicDateValueList,
					view!!.findViewById(R.id.as_needed_title_panel),
					view!!.findViewById(R.id.as_needed_scroll_data),
					view!!.findViewById(R.id.as_needed_quantity_panel),
					true, inflater, squareMargin, squareSize)

		}


		preventiveList?.forEach {
			fillMedicationLine(
					it.key,
					it.medicDateValueList,
					view!!.findViewById(R.id.preventive_title_panel),
					view!!.findViewById(R.id.preventive_scroll_data),
					view!!.findViewById(R.id.preventive_quantity_panel),
					inflater, squareMargin, squareSize)

		}

		// Posting defers updatePanelsPosition until the new rows have been laid out; the as-needed
		// scroll view is preferred, and the preventive one is used only when it is missing.
		if (view!!.findViewById<HorizontalScrollView>(R.id.as_needed_scroll) != null) {
			view!!.findViewById<HorizontalScrollView>(R.id.as_needed_scroll).post { super.updatePanelsPosition() }
		} else
			if (view!!.findViewById<HorizontalScrollView>(R.id.preventive_scroll) != null) {
				view!!.findViewById<HorizontalScrollView>(R.id.preventive_scroll).post { super.updatePanelsPosition() }
			}
	}

	private fun clearMedicationLine(titlePanel: LinearLayout?,
									scrollPanel: LinearLayout?,
									quantityPanel: LinearLayout?) {
		titlePanel?.removeAllViews()
		scrollPanel?.removeAllViews()
		quantityPanel?.removeAllViews()
	}

	/**
	 * Single-line overload, used for preventive rows.
	 */
	private fun fillMedicationLine(key: String,
								   itemLine: List<StatsMedicDateValue>,
								   titlePanel: LinearLayout?,
								   scrollPanel: LinearLayout?,
								   quantityPanel: LinearLayout?,
								   inflater: LayoutInflater,
								   squareMargin: Int,
								   squareSize: Int) {
		fillMedicationLine(key, itemLine, titlePanel, scrollPanel, quantityPanel, false, inflater, squareMargin, squareSize)
	}

	/**
	 * Builds one medication row as a title, a strip of day cells and a total. For example, days
	 * with counts 1, 0, 3 and efficiencies 4, 0, 2 give a quantity of 4 and an efficiency sum of 6
	 * over 2 non-zero days, so the average is "3.0". Zero-efficiency days are left out of the
	 * average, and single rows never build one.
	 */
	private fun fillMedicationLine(key: String,
								   itemLine: List<StatsMedicDateValue>,
								   titlePanel: LinearLayout?,
								   scrollPanel: LinearLayout?,
								   quantityPanel: LinearLayout?,
								   isCoupleRow: Boolean,
								   inflater: LayoutInflater,
								   squareMargin: Int,
								   squareSize: Int) {
		titlePanel?.addView(setMedicationTitle(key, isCoupleRow, inflater, squareMargin, squareSize))

		val dataPanel = getDataLine()
		var quantity = 0
		var agrEfficiency = 0f
		var agrNotZeroCount = 0
		itemLine.forEachIndexed { index, item ->
			item.stats.let {
				if (isCoupleRow) {
					agrEfficiency += it.efficiency.toFloat()
					if (it.efficiency != 0) agrNotZeroCount++
				}
				quantity += it.count
				dataPanel?.addView(setSquareItem(it.count, it.efficiency, isCoupleRow, index, itemLine.size, squareMargin, squareSize))
			}
		}

		val averageEffectiveness: String = if (agrNotZeroCount != 0) {
			// Formats with the app locale, so the decimal separator follows it; 3 becomes "3,0" in
			// comma locales.
			String.format(AppLocale.getAppLocale(), "%.1f", agrEfficiency / agrNotZeroCount)
		} else {
			""
		}

		scrollPanel?.addView(dataPanel)
		quantityPanel?.addView(setMedicationQuantity(quantity, averageEffectiveness, isCoupleRow, squareMargin, squareSize))
	}

	private fun setMedicationTitle(title: String,
								   isCoupleRow: Boolean,
								   inflater: LayoutInflater?,
								   squareMargin: Int,
								   squareSize: Int): View? {

		// Inflated with no parent, so the layout params are set by hand below; couple rows use the
		// two-line layout.
		val medicationTitle = inflater?.inflate(
				if (isCoupleRow) R.layout.report_medication_title_double else R.layout.report_medication_title, null)
		val params = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT)
		// 1 px above and below, and the cell margin at the end, separate the titles.
		params.setMargins(0, 1, squareMargin, 1)

		medicationTitle?.findViewById<TextView>(R.id.medication_name)?.let {
			it.text = title
			it.height = squareSize
			it.maxLines = 1
		}

		if (isCoupleRow) {
			medicationTitle?.findViewById<LinearLayout>(R.id.ll_title_container)?.layoutParams = params
			medicationTitle?.findViewById<TextView>(R.id.medication_effectiveness)?.height = squareSize
		} else
			medicationTitle?.findViewById<TextView>(R.id.medication_name)?.layoutParams = params

		return medicationTitle
	}

	private fun setMedicationQuantity(value: Int,
									  averageValue: String,
									  isCoupleRow: Boolean,
									  squareMargin: Int,
									  squareSize: Int): View? {
		// Gets its own inflater, so it returns null when the fragment is detached, and addView is
		// then skipped by the safe call.
		val inflater = activity
				?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

		val medicationQuantity = inflater?.inflate(
				if (isCoupleRow) R.layout.report_medication_quantity_double else R.layout.report_medication_quantity, null)
		val params = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT)
		params.setMargins(0, 1, 0, 1)

		medicationQuantity?.findViewById<TextView>(R.id.medication_quantity)?.let {
			it.text = value.toString()
			it.height = squareSize
		}

		if (isCoupleRow) {
			medicationQuantity?.findViewById<LinearLayout>(R.id.medication_container)?.layoutParams = params
			medicationQuantity?.let {
				it.findViewById<TextView>(R.id.medication_quantity_average)?.let { avgQ ->
					avgQ.text = if (TextUtils.isEmpty(averageValue)) "0.0" else averageValue
					avgQ.height = squareSize
				}
			}

		} else medicationQuantity?.findViewById<TextView>(R.id.medication_quantity)?.layoutParams = params

		return medicationQuantity
	}

	/**
	 * Returns null when detached; the cells are then built but never added to a row.
	 */
	private fun getDataLine(): LinearLayout? {
		if (activity == null) return null
		return LinearLayout(activity).apply {
			orientation = LinearLayout.HORIZONTAL
			layoutParams = LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT)
		}
	}

	private fun setSquareItem(count: Int, efficiency: Int, isCoupleRow: Boolean, position: Int,
							  cellCount: Int, squareMargin: Int, squareSize: Int): View {
		// The first cell gets half a margin at its start, the last cell half a margin at its end,
		// and the middle cells a full start margin. With squareMargin 3 that gives 1, 3, …, 3 at
		// the starts and 1 at the last end; with squareMargin 1, integer division makes the halves
		// 0.
		var startMargin = squareMargin
		var endMargin = 0
		if (position == 0) //first
			startMargin = squareMargin / 2
		else if (position == cellCount - 1)
			endMargin = squareMargin / 2
		else {
			startMargin = squareMargin
			endMargin = 0

		}

		val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		params.setMargins(startMargin, BaseUtils.dimenToPx(activity, R.dimen.base1dp).toInt(),
				endMargin, BaseUtils.dimenToPx(activity, R.dimen.base1dp).toInt())

		val countView = TextView(activity)
		countView.width = squareSize
		countView.height = squareSize
		countView.gravity = Gravity.CENTER
		countView.setTextColor(resources.getColor(R.color.black))
		countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
		// The selected background is the default; a zero count switches to the plain item colour
		// and leaves the text empty.
		countView.setBackgroundResource(R.color.chart_table_item_selected)


		if (count == 0) {
			countView.setBackgroundColor(resources.getColor(R.color.chart_table_item))
		} else {
			countView.text = count.toString()
		}

		// A couple row stacks the count above the efficiency inside a vertical LinearLayout that
		// carries the margins; a single row puts the margins on the count view itself.
		return if (isCoupleRow) {
			val coupleRowLine = LinearLayout(activity)
			coupleRowLine.layoutParams = params
			coupleRowLine.orientation = LinearLayout.VERTICAL
			val efficiencyView = TextView(activity)
			efficiencyView.width = squareSize
			efficiencyView.height = squareSize
			efficiencyView.gravity = Gravity.CENTER
			efficiencyView.setTextColor(resources.getColor(R.color.report_couple_color_text))
			efficiencyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

			if (efficiency == 0)
				efficiencyView.setBackgroundColor(resources.getColor(R.color.chart_table_item))
			else {
				efficiencyView.setBackgroundColor(resources.getColor(R.color.report_couple_color_back))
				efficiencyView.text = efficiency.toString()
			}
			coupleRowLine.addView(countView)
			coupleRowLine.addView(efficiencyView)

			coupleRowLine
		} else {
			countView.layoutParams = params
			countView
		}
	}

	/**
	 * The defaults apply only to callers that leave these arguments out;
	 * updateSymptomsFromResponse passes both.
	 */
	private fun dataProcessing(reports: ReportsResponse?, squareMargin: Int = 1, squareSize: Float = 30f) {

		// Entry 0 of medications feeds the as-needed rows and entry 1 the preventive rows. A null
		// response, null medications or a missing entry gives empty lists, which still clears the tables.
		val asNeededList: List<StatsAsNeededItem> = reports?.medications
				?.getOrNull(0)
				?.map { StatsAsNeededItem(it.key, it.value) }
				?: listOf()

		val preventiveList: List<StatsPreventiveItem> = reports?.medications
				?.getOrNull(1)
				?.map { StatsPreventiveItem(it.key, it.value) }
				?: listOf()

		// Sorts with the item types' own natural ordering; the rows are then built in that order.
		Collections.sort(asNeededList)
		Collections.sort(preventiveList)

		generateTableData(asNeededList, preventiveList, squareMargin, squareSize.toInt())

		// The inherited medications list is rebuilt with as-needed keys first and then preventive
		// keys, and it feeds the preview text.
		medications.clear()

		asNeededList.forEach { medications.add(it.key) }
		preventiveList.forEach { medications.add(it.key) }

		medicationPreview?.text = mPresenter.formatMedications(medications, true)
		showProgress(false)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_reports, menu)
	}

	/**
	 * The calendar item disables MainActivity's menu buttons, then replaces this screen with
	 * SymptomForDayFragment through the back stack.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_calendar -> {
				val appActivity = mAppActivity
				if (appActivity is MainActivity) {
					appActivity.disableMenuButtons()
				}
				appActivity.mBackstack?.replaceWithReturnToRoot(SymptomForDayFragment.newInstance())
				return true
			}
			else -> return super.onOptionsItemSelected(item)
		}
	}


	companion object {

		private const val ARG_REPORTS_POSITION = "arg_reports_position"

		/**
		 * The position is stored in the arguments so it survives fragment recreation; onCreate
		 * reads it back.
		 */
		fun newInstance(reportsPosition: ReportsPosition = ReportsPosition.MAJOR_SYMPTOMS): ReportsFragment {

			val fragment = ReportsFragment()
			val args = Bundle()
			args.putSerializable(ARG_REPORTS_POSITION, reportsPosition)
			fragment.arguments = args
			return fragment
		}
	}
}
