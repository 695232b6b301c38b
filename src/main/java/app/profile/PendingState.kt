/*
 * A parcelable singleton state; its creator, TypedParcelCreator kind 2, hands back this same
 * object.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

object PendingState : ProfileParcelable() {
    @JvmField val CREATOR: Parcelable.Creator<PendingState> = TypedParcelCreator(2) as Parcelable.Creator<PendingState>

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker int that kind 2 reads and drops, so both sides stay in step.
        dest.writeInt(1)
    }
}
