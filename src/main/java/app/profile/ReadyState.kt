/*
 * A parcelable singleton state; its creator, TypedParcelCreator kind 1, hands back this same
 * object.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

object ReadyState : ProfileParcelable() {
    @JvmField val CREATOR: Parcelable.Creator<ReadyState> = TypedParcelCreator(1) as Parcelable.Creator<ReadyState>

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker int that kind 1 reads and drops, so both sides stay in step.
        dest.writeInt(1)
    }
}
