/*
 * Wraps an API reply whose data field is encrypted: decodeData decrypts it to a JSON string, and
 * parse logs that text and then has Gson build the requested type from it.
 */
package com.welretix.bixin.api.model

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import java.lang.reflect.Type

data class Response(
    val code: Int,
    val msg: String?,
    val data: String
) {
    /**
     * Any 2xx code counts as success: 204 passes and 300 fails.
     */
    fun isSuccess() = code in 200..299
    fun <T> parse(type: Type): T {
        with(decodeData(data)) {
            LogUtils.d(this)
            return GsonUtils.fromJson(this, type)
        }
    }

    companion object {
        // Payload is Base64-encoded AES/ECB ciphertext
        fun decodeData(encryptData: String) = String(
            EncryptUtils.decryptBase64AES(
                encryptData.toByteArray(),
                "AES_KEY_16_BYTES".toByteArray(),
                "AES/ECB/PKCS7Padding",
                "".toByteArray()
            )
        )
    }
}
