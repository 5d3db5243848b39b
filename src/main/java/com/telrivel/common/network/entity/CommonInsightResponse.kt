package com.telrivel.common.network.entity

/**
 * Base of the insights response; each app adds its own section.
 */
open class CommonInsightResponse
