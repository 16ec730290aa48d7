package com.welretix.bixin.data

/**
 * Sealed class to represent success or error result
 */
sealed class Result<out T> {
    /**
     * T : Any keeps null out of Success. Because T is declared out, Error, as Result<Nothing>,
     * fits any Result<T>.
     */
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
