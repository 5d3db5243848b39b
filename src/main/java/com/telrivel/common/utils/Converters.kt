package com.telrivel.common.utils

/** Any non-zero value means true; 0 and null false. */
fun Int?.toBoolean(): Boolean = this != null && this != 0

/** Plain-call form of [Int.toBoolean]: any non-zero value means true. */
fun toBoolean(value: Int): Boolean = value != 0

/** true → 1, false → 0. */
fun Boolean.toInt(): Int = if (this) 1 else 0
