/*
 * Fills the @Inject members of a ChooseTutorialFragmentAbs; ChooseTutorialModule binds nothing, so
 * every dependency comes from the parent graph.
 */
package com.telrivel.common.di.choosetutorial

import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(ChooseTutorialModule(...)). */
@Subcomponent(modules = [ChooseTutorialModule::class])
interface ChooseTutorialComponent {
    fun inject(target: ChooseTutorialFragmentAbs)
}
