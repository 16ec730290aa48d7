/*
 * Holds one entry's address, xinimg and title strings, none of them null.
 */
package com.welretix.bixin.data.model

data class ChannelDataItem(
    val address : String,
    val xinimg : String,
    val title : String
)
