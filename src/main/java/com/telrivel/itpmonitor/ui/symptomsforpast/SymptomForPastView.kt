/*
 * Callbacks the presenter uses to show a loaded tracker or to hand a prepared one to the symptom
 * or platelet flow.
 */
package com.telrivel.itpmonitor.ui.symptomsforpast

import com.telrivel.common.base.BaseView
import com.telrivel.itpmonitor.model.ItpTrackers

interface SymptomForPastView : BaseView {

    fun onPlateletClicked(itpTrackers: ItpTrackers)

    fun onStartSymptomClicked(itpTrackers: ItpTrackers)

    fun initSymptomsView(itpTrackers: ItpTrackers)

}
