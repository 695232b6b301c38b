package app.profile

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.ParcelCreator

object PrivacyDestination: ProfileParcelable() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a constant 1, since this singleton has no state to parcel.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PrivacyDestination> = ParcelCreator<PrivacyDestination>(27)
}
