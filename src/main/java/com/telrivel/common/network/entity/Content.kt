package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

/** A news item; favorite tells whether the user marked it. */
class NewsItem {
    var id: Long = 0
    var title: String? = null
    var text: String? = null
    var favorite: Boolean = false
}

/** An inspiration story or message. */
class Story {
    var id: Long = 0
    var title: String? = null
    var text: String? = null
}

class SurveyQuestion {
    var id: Long = 0
    var text: String? = null
    var answers: List<String> = emptyList()
}

class SurveyAnswer(@SerializedName("question_id") var questionId: Long = 0, var answer: String? = null)

class SurveyAnswers(var answers: List<SurveyAnswer> = emptyList())

class Feedback(var message: String? = null)

/** The note of one of the user's trackers: id is the tracker's id, date its day ("yyyy-MM-dd"). */
class TrackerNote(var id: Long = 0, var date: String? = null, var body: String? = null)
