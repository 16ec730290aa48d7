/*
 * Exception subclass that carries only an optional message for API errors.
 */
package com.welretix.bixin.api

class ApiException(message: String?) : Exception(message)
