/*
 * A parcelable singleton state; its creator, TypedParcelCreator kind 0, returns this object
 * itself.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

object IdleState : ProfileParcelable() {
    @JvmField val CREATOR: Parcelable.Creator<IdleState> = TypedParcelCreator(0) as Parcelable.Creator<IdleState>

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker int that kind 0 reads and drops, so both sides stay in step.
        dest.writeInt(1)
    }
}
