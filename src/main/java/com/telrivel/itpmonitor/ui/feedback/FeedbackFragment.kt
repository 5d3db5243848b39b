package com.telrivel.itpmonitor.ui.feedback

import com.telrivel.common.ui.feedback.FeedbackFragmentAbs

class FeedbackFragment : FeedbackFragmentAbs()
