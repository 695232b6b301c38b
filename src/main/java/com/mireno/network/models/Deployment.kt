/*
 * Holds a deployment name and whether it is the green or blue slot, and lets it pass through a
 * Parcel. Only name and isGreen are written; color is rebuilt from isGreen when an instance is
 * constructed.
 */
package com.mireno.network.models

import android.os.Parcel
import android.os.Parcelable

data class Deployment(
    val name: String,
    val isGreen: Boolean
) : Parcelable {
    companion object {
        const val VAL_BLUE = "blue"
        const val VAL_GREEN = "green"

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Deployment> {
            override fun createFromParcel(parcel: Parcel): Deployment {
                // Reads name then flag, matching writeToParcel; a null name throws through !!.
                return Deployment(
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Deployment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For example, isGreen = true gives "green" and false gives "blue".
     */
    val color: String = if (isGreen) VAL_GREEN else VAL_BLUE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (isGreen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
