package app.models.convert

import android.content.Context
import app.card.AnnouncementLocationWarnings
import app.card.AudienceType
import com.mireno.app.R
import app.schema.AnnouncementType3

/**
 * The audience conversions of AudienceMapper.kt under the names the emergency-notification
 * screen calls them by.
 */
object AudienceMapper {
    /** The words for what kind of employee group [type] is, as the recipient picker labels a group. */
    fun getStatusLabelResId(type: AnnouncementLocationWarnings): Int = when (type) {
        AnnouncementLocationWarnings.CUSTOM_GROUP -> R.string.group_type_custom
        AnnouncementLocationWarnings.DEPARTMENT -> R.string.group_type_department
        AnnouncementLocationWarnings.DIVISION -> R.string.group_type_division
        AnnouncementLocationWarnings.ORGANIZATION -> R.string.group_type_organization
    }

    /** The schema audience an audience choice is sent as; null for NONE. */
    fun toAnnouncementType(audienceType: AudienceType?): AnnouncementType3? = audienceType.toAudienceType()

    /** The audience choice a schema audience stands for; NONE when there is none. */
    fun toAudienceType(transmissionType: AnnouncementType3?): AudienceType = transmissionType.toAudienceSelection()

    /** The count that belongs to [transmissionType] among the given totals. */
    fun audienceCount(
        transmissionType: AnnouncementType3?,
        employeesAtLocation: Int = 0,
        employeesAtDefaultLocation: Int = 0,
        employeesCheckedIn: Int = 0,
        employeesWithReservation: Int = 0,
        self: Int = 0,
        visitorsCheckedIn: Int,
        visitorsWithReservation: Int,
        visitorsSignedOut: Int = 0,
    ): Int = transmissionType.selectCountForAudience(
        employeesAtLocation,
        employeesAtDefaultLocation,
        employeesCheckedIn,
        employeesWithReservation,
        self,
        visitorsCheckedIn,
        visitorsWithReservation,
        visitorsSignedOut
    )

    /**
     * The label of an audience choice with its [count], as the sender sees it; [defaultLocationName]
     * names the location of the location-wide choices. [isVisitorOnly] (a visitors-only screen)
     * does not change the label.
     */
    fun audienceTitle(
        transmissionType: AnnouncementType3?,
        context: Context,
        defaultLocationName: String?,
        count: String,
        isVisitorOnly: Boolean,
    ): String = transmissionType.getCountLabel(context, defaultLocationName, count, true)
}
