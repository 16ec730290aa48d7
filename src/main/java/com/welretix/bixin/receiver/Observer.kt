/*
 * Declares a serializable callback that receives one nullable event value.
 */
package com.welretix.bixin.receiver

import java.io.Serializable

interface Observer<T> : Serializable {
    fun onEvent(t: T?)
}
