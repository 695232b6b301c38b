/*
 * Routes to the call assistant in employee mode, handing its location, company and receptionist
 * names to ScreenRoute and parceling only those five strings.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import app.profile.TypedParcelCreator

data class Employee(
    val locationId: String?,
    val companyName: String?,
    val companyLogo: String?,
    val locationName: String?,
    val virtualReceptionistName: String?,
) : ScreenRoute(
    CallAssistantMode.EMPLOYEE, null, null, locationId, companyName, companyLogo, locationName,
    virtualReceptionistName, 0
), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The mode, the two nulls and the trailing 0 are fixed by the constructor call, so they never
     * enter the Parcel and only the field order below matters.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(locationId)
        writeString(companyName)
        writeString(companyLogo)
        writeString(locationName)
        writeString(virtualReceptionistName)
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(16)
    }
}
