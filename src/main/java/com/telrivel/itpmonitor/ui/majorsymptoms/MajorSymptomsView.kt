/*
 * Callbacks the presenter uses to update the symptoms screen's button, date and checkboxes, and to
 * advance with the tracker.
 */
package com.telrivel.itpmonitor.ui.majorsymptoms

import com.telrivel.common.base.BaseView
import com.telrivel.itpmonitor.model.ItpTrackers

interface MajorSymptomsView : BaseView {
    fun setNextButtonEnabled(isEnabled: Boolean)
    fun setDateTitle(dateStr : String)
    fun nextScreen(itpTrackers: ItpTrackers)
    fun initMenstruationView(isFemale: Boolean)
    fun initSymptomsView(itpTracker: ItpTrackers)
}
