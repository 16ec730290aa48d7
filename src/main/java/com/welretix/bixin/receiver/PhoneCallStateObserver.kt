package com.welretix.bixin.receiver

import android.telephony.TelephonyManager

/**
 * Tells its observers the phone's call state: 1 while ringing or in a call, 0 when idle.
 */
class PhoneCallStateObserver private constructor() {

    private val localPhoneObservers: MutableList<Observer<Int>> = ArrayList()

    fun observeLocalPhoneObserver(observer: Observer<Int>, register: Boolean) {
        ObserverUtils.registerObservers(localPhoneObservers, observer, register)
    }

    fun onCallStateChanged(state: Int) {
        ObserverUtils.notifyObservers(localPhoneObservers, if (state == TelephonyManager.CALL_STATE_IDLE) 0 else 1)
    }

    companion object {
        private val instance = PhoneCallStateObserver()

        fun instance() = instance
    }
}
