/*
 * Routes to the call assistant in virtual receptionist mode, handing the session id and location
 * details to ScreenRoute with its second and eighth arguments null and 0 last.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import app.profile.TypedParcelCreator

data class VirtualReceptionist(
    val sessionId: String?,
    val locationId: String?,
    val companyName: String?,
    val companyLogo: String?,
    val locationName: String?,
) : ScreenRoute(
    CallAssistantMode.VIRTUAL_RECEPTIONIST,
    sessionId,
    null,
    locationId,
    companyName,
    companyLogo,
    locationName,
    null, 0
), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only the five own strings are written, in constructor order. The mode and the fixed
     * arguments come from the class itself, so they are not stored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(sessionId)
        writeString(locationId)
        writeString(companyName)
        writeString(companyLogo)
        writeString(locationName)
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(17)
    }
}
