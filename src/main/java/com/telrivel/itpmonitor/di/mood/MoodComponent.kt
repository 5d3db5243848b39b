package com.telrivel.itpmonitor.di.mood

import com.telrivel.common.di.mood.ForMood
import com.telrivel.common.ui.mood.MoodFragmentAbs
import com.telrivel.common.ui.mood.MoodPresenterCommon

import dagger.Subcomponent

/**
 * Mood module component
 */
@ForMood
@Subcomponent(modules = [MoodModule::class])
interface MoodComponent {

    /**
     * Inject mood fragment
     */
    fun inject(fragment: MoodFragmentAbs)

    /**
     * Provide mood presenter
     */
    fun presenterMood(): MoodPresenterCommon
}
