/*
 * The subclass supplies each view through a nullable getter, so a missing view just skips its
 * wiring. onViewCreated makes the tiles open fragments by class, makes the stress seek bar mirror
 * its value and report to the presenter when released, and starts the weather load. onResume sets
 * the title and refreshes the unread doctor-message badge each time the screen comes back. The two
 * menu entries added here are passed on to the subclass's onMenuCalendar and onMenuNote.
 */
package com.telrivel.common.ui.home

import android.os.Bundle
import android.text.Spanned
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.DoctorMessage
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.common.ui.news.NewsFragmentAbs
import com.telrivel.common.ui.survey.SurveyFragmentAbs
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Home screen base. The subclass inflates the layout and supplies its views and the screens the
 * tiles open; this class wires the tiles, the stress seek bar, the title and the menu.
 */
abstract class HomeFragmentAbs : BaseMvpFragment<HomeViewCommon, HomePresenterCommon>(), HomeViewCommon {

    @Inject
    lateinit var mPresenter: HomePresenterCommon

    /**
     * Used only for the badge query in showDoctorMessageBadge.
     */
    @Inject
    lateinit var mCommonApi: CommonApi

    abstract fun getDoctorMessagePick(): LinearLayout?
    abstract fun getNewsPick(): LinearLayout?
    abstract fun getConversationPick(): LinearLayout?
    abstract fun getIvCustomPick(): ImageView?
    abstract fun getTvCustomPick(): TextView?
    abstract fun getIvDoctorMessageBadge(): ImageView?
    abstract fun getLlClearStress(): LinearLayout?
    abstract fun getSeekStress(): SeekBar?
    abstract fun getTvAvgStress(): TextView?
    abstract fun getCustomPickIconId(): Int
    /**
     * A string resource id passed to setText.
     */
    abstract fun getCustomPickStringId(): Int
    abstract fun getCustomPick(): LinearLayout?
    abstract fun getIvBanner(): ImageView?
    abstract fun getSurveyFragmentClass(): Class<out SurveyFragmentAbs>
    /**
     * These classes, like the survey one, are created through their no-arg constructors by open().
     */
    abstract fun getEditProfileFragmentClass(): Class<out EditProfileFragmentAbs>
    abstract fun getNewsFragmentClass(): Class<out NewsFragmentAbs>
    abstract fun getDoctorMessageFragmentClass(): Class<out DoctorMessageFragmentAbs>
    abstract fun getInspirationMessagesFragmentClass(): Class<out InspirationMessagesFragmentAbs>
    /**
     * Set as the activity title on every resume.
     */
    abstract fun getTitle(): Spanned
    abstract fun onDefaultTopPickClick()
    abstract fun onMenuCalendar()
    abstract fun onMenuNote()

    override fun createPresenter(): HomePresenterCommon = mPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the unread check in onResume finds an unread message.
        getIvDoctorMessageBadge()?.visibility = View.GONE
        getIvCustomPick()?.setImageResource(getCustomPickIconId())
        getTvCustomPick()?.setText(getCustomPickStringId())
        getCustomPick()?.setOnClickListener { onDefaultTopPickClick() }
        getDoctorMessagePick()?.setOnClickListener { open(getDoctorMessageFragmentClass()) }
        getNewsPick()?.setOnClickListener { open(getNewsFragmentClass()) }
        getConversationPick()?.setOnClickListener { open(getInspirationMessagesFragmentClass()) }
        // The banner opens the survey screen.
        getIvBanner()?.setOnClickListener { open(getSurveyFragmentClass()) }
        getSeekStress()?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Mirrors every change, including code-driven ones such as the clear button's
                // reset to 0.
                getTvAvgStress()?.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Reported only when the user lets go; the presenter's default does nothing. A reset
            // through the clear button does not call this, so it is not reported.
            override fun onStopTrackingTouch(seekBar: SeekBar) = mPresenter.sendStressEvent()
        })
        getLlClearStress()?.setOnClickListener { getSeekStress()?.progress = 0 }
        // Weather loads once per view creation, while the badge reloads on every resume.
        mPresenter.loadWeather()
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.title = getTitle()
        showDoctorMessageBadge()
    }

    /** The doctor-message badge shows while the doctor has unread messages. */
    private fun showDoctorMessageBadge() {
        // The subscription joins the presenter's mDisposable; if that is null, the safe call skips
        // its argument and nothing is requested.
        mPresenter.mDisposable?.add(mCommonApi.getDoctorMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<DoctorMessage>>() {
                    override fun onNext(messages: List<DoctorMessage>) {
                        // The answer can arrive after the fragment's view is gone; then the badge
                        // is left as it is.
                        if (view == null) return
                        // Any message with read false shows the badge; an empty list hides it.
                        getIvDoctorMessageBadge()?.visibility = if (messages.any { !it.read }) View.VISIBLE else View.GONE
                    }
                }))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Added after whatever the base menu adds, with fixed ids matched in
        // onOptionsItemSelected.
        menu.add(Menu.NONE, MENU_CALENDAR, Menu.NONE, R.string.s1_home_menu_calendar)
        menu.add(Menu.NONE, MENU_NOTE, Menu.NONE, R.string.s1_home_menu_note)
    }

    /**
     * Other ids go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        MENU_CALENDAR -> { onMenuCalendar(); true }
        MENU_NOTE -> { onMenuNote(); true }
        else -> super.onOptionsItemSelected(item)
    }

    private fun open(cls: Class<out Fragment>) {
        // Needs a no-arg constructor; without one, getDeclaredConstructor throws
        // NoSuchMethodException.
        mAppActivity.mBackstack?.push(cls.getDeclaredConstructor().newInstance())
    }

    private companion object {
        /**
         * Menu item ids used only within this class.
         */
        const val MENU_CALENDAR = 0x4801
        const val MENU_NOTE = 0x4802
    }
}
