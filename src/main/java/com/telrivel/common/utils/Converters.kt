package com.telrivel.common.utils

/** 1 means true, anything else (including null) false. */
fun Int?.toBoolean(): Boolean = this == 1

/** Plain-call form of [Int.toBoolean]: 1 means true. */
fun toBoolean(value: Int): Boolean = value == 1

/** true → 1, false → 0. */
fun Boolean.toInt(): Int = if (this) 1 else 0
