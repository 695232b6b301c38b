/*
 * Destination that wraps map navigation arguments. Parceling is handed entirely to the wrapped
 * object, so the parcel layout is exactly what MapNavigationArguments writes, with nothing added
 * before or after it.
 */
package app.home.support

import android.os.Parcel
import android.os.Parcelable
import com.mireno.app.ui.screens.maps.MapNavigationArguments

internal data class MapsArgs(
    val mapArgs: MapNavigationArguments,
) : Destination() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        mapArgs.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "Maps(mapArgs=$mapArgs)"

    companion object {
        @JvmField
        val CREATOR = PermissionParcelableCreator(4) as Parcelable.Creator<MapsArgs>
    }
}
