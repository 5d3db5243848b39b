package com.telrivel.common.ui.insights

import com.telrivel.common.base.BaseView

interface InsightsViewCommon : BaseView
