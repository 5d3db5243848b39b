/*
 * Callbacks BehaviorPresenter drives on the screen. Returning null from getFileProviderPath makes
 * the change-photo action do nothing.
 */
package com.telrivel.itpmonitor.ui.behavior

import com.telrivel.common.base.BaseView
import com.telrivel.itpmonitor.model.ItpTrackers

interface BehaviorView : BaseView {

    fun initMenstruationView(isFemale: Boolean)

    fun initNote(note: String)

    fun updateImage(imagePath: String)

    fun getFileProviderPath(): String?

    fun openNote(itpTracker: ItpTrackers)

    fun nextScreen()

    fun initSymptomsView(itpTracker: ItpTrackers)
}
