/*
 * Wraps the pingtai list of ChannelDataItem entries in one holder.
 */
package com.welretix.bixin.data.model

data class ChannelData(
    val pingtai : List<ChannelDataItem>
)
