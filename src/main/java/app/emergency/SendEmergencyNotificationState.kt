/*
 * Holds the whole send-emergency-notification screen state as an immutable, parcelable value whose
 * helpers return updated copies. The aggregate-size helpers move the status between loading,
 * loaded and error. The other helpers derive request inputs from the current selection: the
 * selected channel types, and whether any audience is chosen at all. The loader in this package
 * calls these helpers and writes their results back into LiveData.
 */
package app.emergency

import android.os.Parcelable
import app.card.Announcement
import app.card.AnnouncementRecipient
import app.card.AnnouncementTemplate
import app.card.AudienceType
import app.card.ChannelType
import app.card.EmployeeGroup
import app.card.NotificationAudience
import app.card.NotificationChannel
import app.card.StateError
import app.schema.ChannelNameEnum
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so every property type must
 * be one it can write.
 */
@Parcelize
data class SendEmergencyNotificationState(

    val type: NotificationStatus = NotificationStatus.BASE,
    val mode: NotificationMode? = null,
    val phoneNumber: String? = null,
    val announcement: Announcement? = null,
    val idempotencyKey: String = "",
    val emergencyMessage: String = "",


    // Audience
    val channelList: MutableMap<NotificationChannel, Boolean> = mutableMapOf(),
    val customRecipientsList: List<AnnouncementRecipient> = emptyList(),
    val employeeAudienceList: List<NotificationAudience> = emptyList(),
    val visitorAudienceList: List<NotificationAudience> = emptyList(),
    val employeeGroupsList: List<EmployeeGroup> = emptyList(),

    val selectedEmployeeAudiences: Set<AudienceType> = emptySet(),
    val selectedVisitorAudiences: Set<AudienceType> = emptySet(),
    val selectedEmployeeGroupsSet: Set<EmployeeGroup> = emptySet(),

    // Composition
    val selectedTemplate: AnnouncementTemplate? = null,
    val title: String = "",

    // Misconfigured
    val totalEmployeesPhoneMisconfiguredCount: Int = 0,
    val totalVisitorsPhoneMisconfiguredCount: Int = 0,


    val aggregateSize: Int = 0,
    val totalEmployeesPhoneCount: Int = 0,
    val totalVisitorsPhoneCount: Int = 0,

    // Configuration
    val markAsSafeSelected: Boolean? = null,
    val screenTakeOverSelected: Boolean = false,


    // Error handling
    val error: StateError? = null
) : Parcelable {



    /**
     * The loader also passes 0 here when nothing is selected, so a loaded size of 0 means an empty
     * audience and not a pending result.
     */
    fun withAggregateSize(size: Int): SendEmergencyNotificationState =
        copy(type =NotificationStatus.AGGREGATE_SIZE_LOADED, aggregateSize = size)

    /**
     * Stores -1 as the size so an error is distinct from any real count, including zero.
     */
    fun withAggregateSizeError(): SendEmergencyNotificationState =
        copy(type =NotificationStatus.AGGREGATE_SIZE_ERROR, aggregateSize = -1)

    /**
     * Changes only the status, so the previous aggregateSize stays readable while a new one loads.
     */
    fun withAggregateSizeLoading(): SendEmergencyNotificationState =
        copy(type = NotificationStatus.AGGREGATE_SIZE_LOADING)


    /**
     * Keeps only channels mapped to true and converts each known type to its schema enum, while
     * unknown types are dropped by mapNotNull. For example {SMS=true, EMAIL=false} gives [SMS].
     * Because copy() shares the same map, a change to it shows up in every copy.
     */
    fun getSelectedChannelTypes(): ArrayList<ChannelNameEnum> {
        return channelList
            .filterValues { it } // Keep only selected channels
            .keys
            .mapNotNull { channel ->
                when (channel.type) {
                    ChannelType.SMS -> ChannelNameEnum.SMS
                    ChannelType.EMAIL -> ChannelNameEnum.EMAIL
                    ChannelType.MOBILE_PUSH -> ChannelNameEnum.MOBILE_PUSH
                    ChannelType.PUSH -> ChannelNameEnum.PUSH
                    ChannelType.SLACK -> ChannelNameEnum.SLACK
                    ChannelType.TEAMS -> ChannelNameEnum.TEAMS
                    else -> null
                }
            }.toCollection(ArrayList())
    }

    /**
     * NONE entries do not count as a selection: sets holding only NONE with no groups give false,
     * while one selected group alone gives true.
     */
    fun hasSelectedAudiences(): Boolean {
        return selectedEmployeeAudiences.filter { it != AudienceType.NONE }.isNotEmpty() ||
                selectedVisitorAudiences.filter { it !=AudienceType.NONE }.isNotEmpty() ||
                selectedEmployeeGroupsSet.isNotEmpty()
    }
}
