package com.welretix.bixin

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.welretix.bixin.data.model.User
import com.welretix.bixin.receiver.PhoneCallStateObserver

class BiXinApp : BaseApplication() {

    /**
     * The logged-in user, set by AuthRepository.info(); null until the user data has loaded.
     */
    var user: User? = null

    override fun onCreate() {
        super.onCreate()
        // The phone's call state reaches PhoneCallStateObserver's observers.
        (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).listen(object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                PhoneCallStateObserver.instance().onCallStateChanged(state)
            }
        }, PhoneStateListener.LISTEN_CALL_STATE)
    }
}
