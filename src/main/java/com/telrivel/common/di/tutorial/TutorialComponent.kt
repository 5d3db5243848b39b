/*
 * Declares the Dagger subcomponent that fills the injected fields of the tutorial fragment base;
 * its module adds no bindings.
 */
package com.telrivel.common.di.tutorial

import com.telrivel.common.ui.tutorial.TutorialFragmentAbs
import dagger.Subcomponent

/** Unscoped subcomponent reached as appComponent.plus(TutorialModule(...)). */
@Subcomponent(modules = [TutorialModule::class])
interface TutorialComponent {
    fun inject(target: TutorialFragmentAbs)
}
