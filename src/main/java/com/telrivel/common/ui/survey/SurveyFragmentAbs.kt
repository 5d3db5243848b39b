/*
 * Survey screen. It loads the questions, and for each question adds its text and a RadioGroup of
 * its answers to the item layout. The send button appears only once the questions are loaded. It
 * collects one checked answer per question, refuses to send unless every question has one, and
 * after sending shows thanks and replaces the screen with the home screen.
 */
package com.telrivel.common.ui.survey

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.entity.SurveyAnswer
import com.telrivel.common.network.entity.SurveyAnswers
import com.telrivel.common.ui.home.HomeFragmentAbs

/** Survey screen: the questions, each answered by one choice; sent together, then home shows. The app subclasses it. */
abstract class SurveyFragmentAbs : RxScreenFragment() {

    abstract fun getHomeFragmentClass(): Class<out HomeFragmentAbs>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_survey)
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        val send = view.findViewById<Button>(R.id.cm_primary).apply { setText(R.string.community_send) }
        // Questions, groups and the button handler are all built in this callback, so nothing can
        // be sent before the survey arrives.
        call(api.getSurvey()) { questions ->
            val groups = questions.map { q ->
                list.addView(TextView(list.context).apply { text = q.text })
                // One group per question, so groups lines up with questions by index.
                RadioGroup(list.context).also { group ->
                    q.answers.forEach { a -> group.addView(RadioButton(list.context).apply { text = a }) }
                    list.addView(group)
                }
            }
            show(send, true)
            send.setOnClickListener {
                // With nothing checked the id is View.NO_ID, findViewById returns null and
                // mapNotNull drops that question.
                val answers = questions.zip(groups).mapNotNull { (q, group) ->
                    group.findViewById<RadioButton>(group.checkedRadioButtonId)?.let { SurveyAnswer(q.id, it.text.toString()) }
                }
                // Any unanswered question blocks sending.
                if (answers.size < questions.size) {
                    toast(getString(R.string.content_answer_all))
                    return@setOnClickListener
                }
                call(api.sendSurveyAnswers(SurveyAnswers(answers))) {
                    toast(getString(R.string.content_thanks))
                    // Replace, so back does not return to the answered survey.
                    mAppActivity.mBackstack?.replace(newScreen(getHomeFragmentClass()))
                }
            }
        }
    }
}
