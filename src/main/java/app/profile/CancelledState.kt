/*
 * A parcelable singleton state; its creator, TypedParcelCreator kind 4, hands back this same
 * object.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

object CancelledState : ProfileParcelable() {
    @JvmField val CREATOR: Parcelable.Creator<CancelledState> = TypedParcelCreator(4) as Parcelable.Creator<CancelledState>

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker int that kind 4 reads and drops, so both sides stay in step.
        dest.writeInt(1)
    }
}
