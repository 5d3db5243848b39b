/*
 * Tutorial screen. It picks its pages once, in onCreate, from the ARG_TOPIC argument. The title
 * and link then follow the same topic. The previous and next buttons move through the page list,
 * and next on the last page or close pops the back stack. The current page index lives in the
 * fragment, so it outlasts a view recreation and is shown again.
 */
package com.telrivel.common.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.ui.main.AppActivity

/**
 * Tutorial: the pages (images) of the topic given in the [ARG_TOPIC] argument, paged with previous / next; next on
 * the last page or close goes back. The full tutorial is the home, tracker and reports pages in turn. The app
 * subclasses it (public no-arg constructor).
 */
abstract class TutorialFragmentAbs : Fragment() {

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    /** Drawable ids, shown in order. */
    abstract val homeTutorial: MutableList<Int>

    abstract val trackerTutorial: MutableList<Int>

    abstract val reportsTutorial: MutableList<Int>

    abstract val webDashboardTutorial: MutableList<Int>

    /** String resource ids. */
    abstract val homeTutorialTitle: Int

    abstract val trackerTutorialTitle: Int

    abstract val reportsTutorialTitle: Int

    abstract val fullTutorialTitle: Int

    abstract val dashboardTitle: Int

    abstract val dashboardUrl: String

    /**
     * Index into pages; it stays within 0..pages.size - 1 because the buttons only move it by one
     * inside that range.
     */
    private var page = 0
    private lateinit var pages: List<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
        // Must run before onViewCreated, which reads pages.
        pages = when (topic()) {
            HOME -> homeTutorial
            TRACKER -> trackerTutorial
            REPORTS -> reportsTutorial
            DASHBOARD -> webDashboardTutorial
            else -> homeTutorial + trackerTutorial + reportsTutorial
        }
    }

    /**
     * FULL when there are no arguments or no ARG_TOPIC key.
     */
    private fun topic() = arguments?.getInt(ARG_TOPIC, FULL) ?: FULL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topic = topic()
        view.findViewById<TextView>(R.id.tut_title).setText(when (topic) {
            HOME -> homeTutorialTitle
            TRACKER -> trackerTutorialTitle
            REPORTS -> reportsTutorialTitle
            DASHBOARD -> dashboardTitle
            else -> fullTutorialTitle
        })
        view.findViewById<TextView>(R.id.tut_link).apply {
            // Only the dashboard topic shows the URL.
            visibility = if (topic == DASHBOARD) View.VISIBLE else View.GONE
            text = dashboardUrl
        }
        // Throws if the host activity is not an AppActivity.
        val backstack = (requireActivity() as AppActivity).mBackstack
        view.findViewById<View>(R.id.tut_close).setOnClickListener { backstack?.pop() }
        view.findViewById<View>(R.id.tut_previous).setOnClickListener { if (page > 0) showPage(page - 1) }
        view.findViewById<View>(R.id.tut_next).setOnClickListener {
            // For example, with 3 pages, next on page 2 pops instead of advancing.
            if (page < pages.size - 1) showPage(page + 1) else backstack?.pop()
        }
        // Shows the kept page, so a recreated view does not jump back to the first page.
        showPage(page)
    }

    private fun showPage(index: Int) {
        // Does nothing once the view is gone.
        val view = view ?: return
        page = index
        view.findViewById<ImageView>(R.id.tut_image).setImageResource(pages[page])
        // Shown 1-based, for example page 1 of 3 for index 0.
        view.findViewById<TextView>(R.id.tut_page).text = getString(R.string.acc_page, page + 1, pages.size)
    }

    companion object {
        /**
         * Argument key; its value is one of the topic constants below.
         */
        const val ARG_TOPIC = "tutorial_topic"
        const val HOME = 0
        const val TRACKER = 1
        const val REPORTS = 2
        const val FULL = 3
        const val DASHBOARD = 4
    }
}
