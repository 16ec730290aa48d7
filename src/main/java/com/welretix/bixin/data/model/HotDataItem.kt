/*
 * Holds address, img and title strings and writes them to and reads them back from a Parcel.
 */
package com.welretix.bixin.data.model

import android.os.Parcel
import android.os.Parcelable

data class HotDataItem(val address : String,val img : String,val title : String) : Parcelable{
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<HotDataItem> = Creator()
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.address)
        parcel.writeString(this.img)
        parcel.writeString(this.title)
    }

    class Creator : Parcelable.Creator<HotDataItem> {
        override fun createFromParcel(parcel: Parcel): HotDataItem {
            // Reads the strings in the order writeToParcel writes them; a null string throws on
            // !!.
            return HotDataItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HotDataItem?> {
            return arrayOfNulls(size)
        }
    }

}
