/*
 * Callbacks the presenter makes with its non-null tracker, on request and after a successful save.
 */
package com.telrivel.itpmonitor.ui.abilitytofunctions

import com.telrivel.common.base.BaseView
import com.telrivel.itpmonitor.model.ItpTrackers

interface AbilityToFunctionsView: BaseView {

  fun initSymptomsView(itpTracker: ItpTrackers)

  fun nextScreen(itpTracker: ItpTrackers)
}
