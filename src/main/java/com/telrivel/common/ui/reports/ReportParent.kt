package com.telrivel.common.ui.reports

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.SeekBar
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment

/**
 * Host of the report tabs. The subclass sets [firstScrollPanel], [secondScrollPanel] (the
 * medication tables) and [seek] in onCreateView; the seek bar scrolls the tables and the current
 * tab together. Tabs report their widths through [resizePanel] and their grid through
 * [generateMedications]. The options menu gets "Generate PDF" (the presenter's share action) and
 * "Share screenshot" ([onShareScreenshotClicked]).
 */
abstract class ReportParent<V : ReportsViewCommon, P : ReportPresenterAbs<V>> :
        BaseMvpFragment<V, P>(), ResizeTreatmentPanel, GenerateMedicationsListener {

    /** Cell size and gap of the medication table, in px. */
    var squareSize: Float = 0f
    var squareMargin: Float = 0f

    var firstScrollPanel: HorizontalScrollView? = null
    var secondScrollPanel: HorizontalScrollView? = null
    var seek: SeekBar? = null
    var medicationPreview: TextView? = null

    /** Names of the medications shown in the tables. */
    val medications: MutableList<String> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
    }

    override fun onDestroyView() {
        firstScrollPanel = null
        secondScrollPanel = null
        seek = null
        medicationPreview = null
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (menu.findItem(R.id.action_generate_pdf) == null) {
            menu.add(Menu.NONE, R.id.action_generate_pdf, Menu.NONE, R.string.reports_generate_pdf)
            menu.add(Menu.NONE, R.id.action_share_screenshot, Menu.NONE, R.string.reports_share_screenshot)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_generate_pdf -> {
            presenter.onShareClicked()
            true
        }
        R.id.action_share_screenshot -> {
            onShareScreenshotClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /** Screenshot share action; the app starts its screenshot flow here. */
    open fun onShareScreenshotClicked() {
    }

    /** Seek position as a fraction 0..1 (0 without a seek bar). */
    fun getSeekProgress(): Float {
        val bar = seek ?: return 0f
        return if (bar.max > 0) bar.progress.toFloat() / bar.max else 0f
    }

    open fun initClickListener() {
        seek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updatePanelsPosition()
                childFragmentManager.fragments.filterIsInstance<Report>()
                        .forEach { it.scrollViewsToProgress(getSeekProgress()) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** Scrolls both medication tables to the seek position. */
    open fun updatePanelsPosition() {
        val progress = getSeekProgress()
        listOfNotNull(firstScrollPanel, secondScrollPanel).forEach { panel ->
            val range = ((panel.getChildAt(0)?.width ?: 0) - panel.width).coerceAtLeast(0)
            panel.scrollTo((range * progress).toInt(), 0)
        }
    }

    override fun generateMedications(squareMargin: Int, squareSize: Int) {
        this.squareMargin = squareMargin.toFloat()
        this.squareSize = squareSize.toFloat()
        updatePanelsPosition()
    }
}
