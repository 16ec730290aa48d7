/*
 * Pairs one tab's name with its url string.
 */
package com.welretix.bixin.data.model

data class NavTab (
        val name : String,
        val url : String
)
