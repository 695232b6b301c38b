/*
 * Rebuilds a visitor screen's bundle from a parcel: two ids, two flags, then the visitor, in
 * written order.
 */
package app.visitor

import android.os.Parcel
import android.os.Parcelable
import com.mireno.data.legacy.models.Visitor

/** Reads a [ShowBraroLixBundle] in the order its writeToParcel wrote it. */
object ShowBraroLixBundleCreator : Parcelable.Creator<ShowBraroLixBundle> {
    override fun createFromParcel(parcel: Parcel): ShowBraroLixBundle {
        val entryId = parcel.readString()
        val inviteId = parcel.readString()
        // Booleans are stored as Ints, and any non-zero value reads as true.
        val touchless = parcel.readInt() != 0
        val presenceRequired = parcel.readInt() != 0
        @Suppress("DEPRECATION")
        val visitor = parcel.readParcelable<Visitor>(Visitor::class.java.classLoader)
        // The visitor is read last but goes first to the constructor.
        return ShowBraroLixBundle(visitor, entryId, inviteId, touchless, presenceRequired)
    }

    override fun newArray(size: Int): Array<ShowBraroLixBundle?> = arrayOfNulls(size)
}
