/*
 * Base report tab that shows its columns in a horizontal RecyclerView and keeps several
 * horizontally scrolling panels at the same relative position. In onViewCreated, dataPanel gets a
 * ColumnAdapter that asks the subclass for each column's view, data and count. The panel is
 * registered and, after layout, scrolled to mProgress. All registered panels share one list. A
 * user scroll in one panel is mapped, by its fraction of that panel's range, onto the other
 * HorizontalScrollView panels, while scrollViewsToProgress moves every panel. The isSyncing flag
 * stops the scroll listeners from reacting to scrolls the code makes itself.
 */
package com.telrivel.common.ui.reports

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * One report tab. Tabs with a column table set [dataPanel] in onCreateView; its columns come from
 * [inflateColumn], [setColumnData] and [countElementOfDataPanel]. Horizontal panels registered
 * with [registerScrollableHorizontalPanel] scroll together and start at [mProgress] (0..1).
 */
abstract class Report : Fragment() {

    /**
     * Last progress passed to scrollViewsToProgress, reapplied to dataPanel when a new view is
     * created.
     */
    @JvmField
    protected var mProgress: Float = 0f

    /**
     * Null for tabs without a column table, in which case onViewCreated sets up no adapter.
     */
    @JvmField
    protected var dataPanel: RecyclerView? = null

    @JvmField
    protected var resizeTreatmentPanel: ResizeTreatmentPanel? = null

    @JvmField
    protected var mGenerateMedicationsListener: GenerateMedicationsListener? = null

    protected lateinit var computationThread: Thread

    @JvmField
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Panels kept in step; each one appears at most once.
     */
    private val scrollPanels = mutableListOf<View>()
    /**
     * True while this class scrolls panels itself, so the scroll listeners it set do not start
     * another sync.
     */
    private var isSyncing = false

    /**
     * Called once per new column view holder; the view is reused for other positions.
     */
    protected abstract fun inflateColumn(): View

    /**
     * Fills a recycled column view for position index, from 0 to countElementOfDataPanel() - 1.
     */
    protected abstract fun setColumnData(view: View, index: Int)

    protected abstract fun countElementOfDataPanel(): Int

    /** Also used as the medications listener when [panel] is one. */
    fun setResizeTreatmentPanel(panel: ResizeTreatmentPanel?) {
        resizeTreatmentPanel = panel
        // as? gives null when the panel is not a GenerateMedicationsListener, so the listener is
        // cleared together with the panel.
        mGenerateMedicationsListener = panel as? GenerateMedicationsListener
    }

    /** A report restored after its activity is recreated takes the callbacks from its parent again. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only fills the callbacks when none were set; a parent fragment that is not a
        // ResizeTreatmentPanel leaves both fields null.
        if (resizeTreatmentPanel == null) setResizeTreatmentPanel(parentFragment as? ResizeTreatmentPanel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataPanel?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = ColumnAdapter()
            registerScrollableHorizontalPanel(it)
            // Posted so it runs after layout; before layout the width and content range are still
            // 0, the range clamps to 0 and the panel would stay at the start.
            it.post { scrollViewsToProgress(mProgress) }
        }
    }

    override fun onDestroyView() {
        // The registered panels belong to the destroyed view; the next onViewCreated registers the
        // new ones.
        scrollPanels.clear()
        super.onDestroyView()
    }

    protected fun <T : View> registerScrollableHorizontalPanel(panels: Array<T>) {
        panels.forEach { registerScrollableHorizontalPanel(it) }
    }

    protected fun registerScrollableHorizontalPanel(panel: View) {
        // A second call for the same view neither adds a duplicate nor replaces its listener.
        if (scrollPanels.contains(panel)) return
        scrollPanels.add(panel)
        panel.setOnScrollChangeListener { v, _, _, _, _ -> syncFrom(v) }
    }

    /** Scrolls every registered panel to [progress] of its scroll range (0 = start, 1 = end). */
    open fun scrollViewsToProgress(progress: Float) {
        mProgress = progress
        isSyncing = true
        scrollPanels.forEach { panel ->
            val range = scrollRange(panel)
            // RecyclerView does not support scrollTo, so it is moved by the difference from its
            // current offset. For example, range 1000, progress 0.5 and offset 200 give
            // scrollBy(300).
            if (panel is RecyclerView) panel.scrollBy((range * progress).toInt() - panel.computeHorizontalScrollOffset(), 0)
            else panel.scrollTo((range * progress).toInt(), 0)
        }
        isSyncing = false
    }

    private fun syncFrom(source: View) {
        // Ignores scroll events caused by the loop below or by scrollViewsToProgress.
        if (isSyncing) return
        val range = scrollRange(source)
        // Also avoids dividing by zero when the source has nothing to scroll.
        if (range <= 0) return
        val offset = if (source is RecyclerView) source.computeHorizontalScrollOffset() else source.scrollX
        isSyncing = true
        // Only HorizontalScrollView panels follow a user scroll; a RecyclerView panel moves only
        // through scrollViewsToProgress.
        scrollPanels.filter { it !== source && it is HorizontalScrollView }.forEach {
            // Keeps the same fraction. For example, source offset 250 of range 1000 and a target
            // range of 400 give scrollTo(100).
            it.scrollTo((scrollRange(it) * offset.toFloat() / range).toInt(), 0)
        }
        isSyncing = false
    }

    /**
     * Maximum scroll offset. For example, content 1500 px wide in a 500 px panel gives 1000. For a
     * ViewGroup only the first child counts, and content narrower than the panel gives 0.
     */
    private fun scrollRange(panel: View): Int = when (panel) {
        is RecyclerView -> panel.computeHorizontalScrollRange() - panel.width
        is ViewGroup -> (panel.getChildAt(0)?.width ?: 0) - panel.width
        else -> 0
    }.coerceAtLeast(0)

    /**
     * Item positions map one to one to columns; no view types are used.
     */
    private inner class ColumnAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(inflateColumn()) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                setColumnData(holder.itemView, position)

        override fun getItemCount(): Int = countElementOfDataPanel()
    }
}
