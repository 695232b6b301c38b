/*
 * A parcelable singleton state; its creator, TypedParcelCreator kind 3, hands back this same
 * object.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

object ClosedState : ProfileParcelable() {
    @JvmField val CREATOR: Parcelable.Creator<ClosedState> = TypedParcelCreator(3) as Parcelable.Creator<ClosedState>

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker int that kind 3 reads and drops, so both sides stay in step.
        dest.writeInt(1)
    }
}
