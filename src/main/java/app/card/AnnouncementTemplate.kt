/*
 * Holds a reusable announcement template: default audiences, channels, groups, individual
 * recipients, message fields and two flags. Each list is parcelled as a count followed by its
 * items. Enum items go in as names, and object items go through their own parcel code. The strings
 * follow, then the flags as 0/1 ints. The Parcel constructor must read in the same order that
 * writeToParcel writes.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class AnnouncementTemplate(
    val id: String,
    val name: String,
    val defaultEmployeeAudiences: List<AudienceType> = emptyList(),
    val defaultVisitorAudiences: List<AudienceType> = emptyList(),
    val defaultChannels: List<ChannelType> = emptyList(),
    val defaultEmployeeGroups: List<EmployeeGroup> = emptyList(),
    val defaultEmployees: List<AnnouncementRecipient> = emptyList(),
    val message: String? = null,
    val title: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val markAsSafe: Boolean = false,
    val takeoverActive: Boolean = false
) : Parcelable {
    /**
     * Lists that were empty on write arrive as a count of 0 and come back as empty mutable lists.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        defaultEmployeeAudiences = mutableListOf<AudienceType>().apply {
            repeat(parcel.readInt()) {
                add(AudienceType.valueOf(parcel.readString()!!))
            }
        },
        defaultVisitorAudiences = mutableListOf<AudienceType>().apply {
            repeat(parcel.readInt()) {
                add(AudienceType.valueOf(parcel.readString()!!))
            }
        },
        defaultChannels = mutableListOf<ChannelType>().apply {
            repeat(parcel.readInt()) {
                add(ChannelType.valueOf(parcel.readString()!!))
            }
        },
        defaultEmployeeGroups = mutableListOf<EmployeeGroup>().apply {
            repeat(parcel.readInt()) {
                // EmployeeGroup entries are read with its creator and written with its
                // writeToParcel, so both sides use that class's own layout.
                add(EmployeeGroup.CREATOR.createFromParcel(parcel))
            }
        },
        defaultEmployees = mutableListOf<AnnouncementRecipient>().apply {
            repeat(parcel.readInt()) {
                // Calls AnnouncementRecipient's Parcel constructor directly, matching
                // it.writeToParcel on the write side.
                add(AnnouncementRecipient(parcel))
            }
        },
        message = parcel.readString(),
        title = parcel.readString(),
        categoryId = parcel.readString(),
        categoryName = parcel.readString(),
        markAsSafe = parcel.readInt() == 1,
        takeoverActive = parcel.readInt() == 1
    )

    /**
     * Take a template with one visitor audience and nothing else. It writes id, name, 0, 1, the
     * audience name, then 0, 0, 0, then four strings and two ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(defaultEmployeeAudiences.size)
        defaultEmployeeAudiences.forEach { parcel.writeString(it.name) }
        parcel.writeInt(defaultVisitorAudiences.size)
        defaultVisitorAudiences.forEach { parcel.writeString(it.name) }
        parcel.writeInt(defaultChannels.size)
        defaultChannels.forEach { parcel.writeString(it.name) }
        parcel.writeInt(defaultEmployeeGroups.size)
        defaultEmployeeGroups.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(defaultEmployees.size)
        defaultEmployees.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(message)
        parcel.writeString(title)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(if (markAsSafe) 1 else 0)
        parcel.writeInt(if (takeoverActive) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnnouncementTemplate> {
            override fun createFromParcel(parcel: Parcel): AnnouncementTemplate =
                AnnouncementTemplate(parcel)

            override fun newArray(size: Int): Array<AnnouncementTemplate?> =
                arrayOfNulls(size)
        }
    }
}
