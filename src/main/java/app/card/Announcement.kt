/*
 * Holds one announcement, built either from a GraphQL AnnouncementFragment or from a Parcel. The
 * fragment constructor flattens nested statistics and viewer-recipient data into plain fields.
 * writeToParcel and the Parcel constructor share one fixed field order, so a change to one must be
 * mirrored in the other, or every later field is read from the wrong position.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import com.mireno.app.ui.models.EmergencyNotificationTakeOver
import com.mireno.app.ui.models.RecipientChannel
import com.mireno.data.legacy.models.Employee
import convert.AudienceMapper
import app.graphql.fragment.ActionCount
import app.graphql.fragment.AnnouncementFragment
import app.schema.ActionType
import app.schema.AnnouncementType
import app.schema.ChannelNameEnum
import java.util.Date

/**
 * Enum-valued fields go into the Parcel as their names. Each nullable scalar or map is preceded by
 * a 0/1 presence flag.
 */
data class Announcement(
    val id: String?,
    val title: String,
    val type: AnnouncementType,
    val description: String?,
    val channelList: ArrayList<ChannelNameEnum>,
    val actionList: ArrayList<ActionType>,
    val creator: Employee?,
    val date: Date,
    val locationName: String,
    val url: String?,
    val isArchived: Boolean,
    val actionCountList: java.util.LinkedHashMap<ActionType, Int>?,
    val sentEmployeesCount: Int,
    val sentVisitorsCount: Int,
    val totalEmployeesCount: Int,
    val totalVisitorsCount: Int,
    val viewerAnnouncementRecipientId: Int?,
    val viewerAnnouncementRecipientChannelList: List<RecipientChannel>,
    val viewerAnnouncementRecipientMarkedAsSafe: Boolean?,
    val takeOvers: List<EmergencyNotificationTakeOver>
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! on title, type and
     * locationName throws if the parcel holds null at those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        AnnouncementType.valueOf(parcel.readString()!!),
        parcel.readString(),
        ArrayList<ChannelNameEnum>().apply {
            // Each list is stored as a count followed by that many enum names. valueOf throws
            // IllegalArgumentException for a name with no matching constant.
            repeat(parcel.readInt()) {
                add(ChannelNameEnum.valueOf(parcel.readString()!!))
            }
        },
        ArrayList<ActionType>().apply {
            repeat(parcel.readInt()) {
                add(ActionType.valueOf(parcel.readString()!!))
            }
        },
        parcel.readParcelable(Employee::class.java.classLoader),
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() == 1,
        if (parcel.readInt() == 0) null else {
            // The flag read just before this decides between null and a map. A stored map of two
            // entries reads as 1, 2, then a name and a count twice, and LinkedHashMap keeps that
            // order.
            val size = parcel.readInt()
            val map = java.util.LinkedHashMap<ActionType, Int>(size)
            repeat(size) {
                val key = ActionType.valueOf(parcel.readString()!!)
                val value = parcel.readInt()
                map[key] = value
            }
            map
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        List(parcel.readInt()) {
            // Each RecipientChannel reads its own fields straight from the shared parcel, so its
            // layout must match its own writeToParcel.
            RecipientChannel.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readInt() == 1,
        mutableListOf<EmergencyNotificationTakeOver>().apply {
            // Uses the same count-prefixed layout, with EmergencyNotificationTakeOver's own
            // creator.
            repeat(parcel.readInt()) {
                add(EmergencyNotificationTakeOver.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * A missing createdAt becomes the time of construction, and missing statistics leave every
     * count at 0.
     */
    constructor(announcementFragment: AnnouncementFragment) : this(
        id = announcementFragment.id,
        title = announcementFragment.title,
        type = announcementFragment.type,
        description = announcementFragment.description,
        channelList = announcementFragment.channels as ArrayList<ChannelNameEnum>,
        actionList = announcementFragment.actions as ArrayList<ActionType>,
        creator = announcementFragment.creatorEmployee?.let { Employee(it.employeeFragment) },
        date = announcementFragment.createdAt ?: Date(),
        locationName = announcementFragment.location.name,
        url = announcementFragment.link,
        isArchived = announcementFragment.isArchived,
        actionCountList = (announcementFragment.statistics?.actionCounts as List<ActionCount>?)?.associate {
            // Turns the action-count list into an action-to-count map in list order. A repeated
            // action keeps the count of its last entry, and null statistics give a null map.
            it.action to it.count
        } as java.util.LinkedHashMap<ActionType, Int>?,
        // Recipient statistics
        sentEmployeesCount = announcementFragment.statistics?.sentCount?.employeesCount ?: 0,
        sentVisitorsCount = announcementFragment.statistics?.sentCount?.visitorsCount ?: 0,
        totalEmployeesCount = announcementFragment.statistics?.attemptedCount?.employeesCount ?: 0,
        totalVisitorsCount = announcementFragment.statistics?.attemptedCount?.visitorsCount ?: 0,
        // Viewer recipient fields
        viewerAnnouncementRecipientId = announcementFragment.viewerAnnouncementRecipient?.announcementRecipientFragment?.person?.onEmployee?.employeeFragment?.id,
        viewerAnnouncementRecipientChannelList = announcementFragment.viewerAnnouncementRecipient?.let {
            // With no viewer recipient, the channel list is empty rather than null.
            AudienceMapper.mapChannels(it.announcementRecipientFragment.channels)
        } ?: emptyList(),
        viewerAnnouncementRecipientMarkedAsSafe = announcementFragment.viewerAnnouncementRecipient?.announcementRecipientFragment?.markedAsSafe,
        takeOvers = announcementFragment.takeovers?.map { take ->
            EmergencyNotificationTakeOver(
                id = take.id
            )
        } ?: emptyList(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(type.name)
        parcel.writeString(description)

        parcel.writeInt(channelList.size)
        channelList.forEach {
            parcel.writeString(it.name)
        }

        parcel.writeInt(actionList.size)
        actionList.forEach {
            parcel.writeString(it.name)
        }

        // creator may be null; writeParcelable records that, so readParcelable gives null back.
        parcel.writeParcelable(creator, flags)
        // The Date goes through Java serialization and is cast back to Date on read.
        parcel.writeSerializable(date)
        parcel.writeString(locationName)
        parcel.writeString(url)
        parcel.writeInt(if (isArchived) 1 else 0)

        // Writes 0 for no map, or 1, then the size, then a name and a count for each entry.
        if (actionCountList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actionCountList.size)
            actionCountList.forEach { (key, value) ->
                parcel.writeString(key.name)
                parcel.writeInt(value)
            }
        }

        parcel.writeInt(sentEmployeesCount)
        parcel.writeInt(sentVisitorsCount)
        parcel.writeInt(totalEmployeesCount)
        parcel.writeInt(totalVisitorsCount)

        // The presence flag comes first: null writes only 0, while 42 writes 1 then 42.
        if (viewerAnnouncementRecipientId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(viewerAnnouncementRecipientId)
        }

        parcel.writeInt(viewerAnnouncementRecipientChannelList.size)
        viewerAnnouncementRecipientChannelList.forEach { channel ->
            channel.writeToParcel(parcel, flags)
        }

        // Three states fit in up to two ints: null is 0, false is 1 then 0, and true is 1 then 1.
        if (viewerAnnouncementRecipientMarkedAsSafe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (viewerAnnouncementRecipientMarkedAsSafe) 1 else 0)
        }

        parcel.writeInt(takeOvers.size)
        takeOvers.forEach { takeOver ->
            takeOver.writeToParcel(parcel, flags)
        }
    }

    /**
     * Android rebuilds instances through the class's static CREATOR field, and createFromParcel
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Announcement> {
        override fun createFromParcel(parcel: Parcel): Announcement {
            return Announcement(parcel)
        }

        override fun newArray(size: Int): Array<Announcement?> {
            return arrayOfNulls(size)
        }
    }
}
