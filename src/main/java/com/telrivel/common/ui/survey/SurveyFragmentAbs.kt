package com.telrivel.common.ui.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.SurveyAnswer
import com.telrivel.common.network.entity.SurveyAnswers
import com.telrivel.common.ui.home.HomeFragmentAbs
import javax.inject.Inject

/** Survey screen: the questions, each answered by one choice; sent together, then home shows. The app subclasses it. */
abstract class SurveyFragmentAbs : RxScreenFragment() {

    @Inject
    lateinit var api: CommonApi

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    abstract fun getHomeFragmentClass(): Class<out HomeFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cm_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_survey)
        val list = view.findViewById<LinearLayout>(R.id.cm_items)
        val send = view.findViewById<Button>(R.id.cm_primary).apply { setText(R.string.community_send) }
        call(api.getSurvey()) { questions ->
            val groups = questions.map { q ->
                list.addView(TextView(list.context).apply { text = q.text })
                RadioGroup(list.context).also { group ->
                    q.answers.forEach { a -> group.addView(RadioButton(list.context).apply { text = a }) }
                    list.addView(group)
                }
            }
            show(send, true)
            send.setOnClickListener {
                val answers = questions.zip(groups).mapNotNull { (q, group) ->
                    group.findViewById<RadioButton>(group.checkedRadioButtonId)?.let { SurveyAnswer(q.id, it.text.toString()) }
                }
                if (answers.size < questions.size) {
                    toast(getString(R.string.content_answer_all))
                    return@setOnClickListener
                }
                call(api.sendSurveyAnswers(SurveyAnswers(answers))) {
                    toast(getString(R.string.content_thanks))
                    mAppActivity.mBackstack?.replace(newScreen(getHomeFragmentClass()))
                }
            }
        }
    }
}
