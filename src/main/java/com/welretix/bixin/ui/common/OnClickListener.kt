/*
 * Declares a click callback that takes no arguments and can be written as a Kotlin lambda.
 */
package com.welretix.bixin.ui.common

fun interface OnClickListener {
    fun onClick()
}
