/*
 * Parcelable end state pairing an end type with a call end reason, which default to BASE and
 * CALL_ENDED; reading is delegated to the shared TypedParcelCreator.
 */
package app.bridera

import android.os.Parcel
import android.os.Parcelable

data class ZalreRoEndState(
    val type: CallAssistanceEndType = CallAssistanceEndType.BASE,
    val callEndReason: CallEndReason = CallEndReason.CALL_ENDED) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each enum is written as its name, type before reason, so a reader must take the two strings
     * in that order, and renaming a constant changes what is stored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type.name)
            writeString(callEndReason.name)
        }
    }


    companion object {
        // The shared creator picks the parcelable type by index; 0 is this state
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ZalreRoEndState> =
            TypedParcelCreator(0) as Parcelable.Creator<ZalreRoEndState>
    }
}
