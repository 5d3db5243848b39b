package com.telrivel.common.model

import com.telrivel.common.R

/**
 * The strongest mood of a day with its icon, icon background and name. With no mood above 0 the
 * value is 0 and the "none" icon and name are used, with no background.
 */
class GreatestMood {
    var value: Int = 0
    var drawableRes: Int = R.drawable.common_mood_none
    var backgroundRes: Int = 0
    var moodName: Int = R.string.common_mood_none

    /** Picks the highest level; on a tie the earlier mood in the list below wins. */
    fun calculateGreatestMood(mood: Mood?): GreatestMood {
        val result = GreatestMood()
        mood ?: return result
        val candidates = listOf(
                Candidate(mood.happy, R.drawable.common_mood_happy, R.string.common_mood_happy, true),
                Candidate(mood.energetic, R.drawable.common_mood_energetic, R.string.common_mood_energetic, true),
                Candidate(mood.sad, R.drawable.common_mood_sad, R.string.common_mood_sad, false),
                Candidate(mood.afraid, R.drawable.common_mood_afraid, R.string.common_mood_afraid, false),
                Candidate(mood.tired, R.drawable.common_mood_tired, R.string.common_mood_tired, false),
                Candidate(mood.angry, R.drawable.common_mood_angry, R.string.common_mood_angry, false),
                Candidate(mood.confused, R.drawable.common_mood_confused, R.string.common_mood_confused, false)
        )
        val best = candidates.maxByOrNull { it.value } ?: return result
        if (best.value > 0) {
            result.value = best.value
            result.drawableRes = best.drawableRes
            result.moodName = best.nameRes
            result.backgroundRes = if (best.positive) R.drawable.common_mood_background_positive
            else R.drawable.common_mood_background_negative
        }
        return result
    }

    private class Candidate(val value: Int, val drawableRes: Int, val nameRes: Int, val positive: Boolean)
}
