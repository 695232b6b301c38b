/*
 * Holds the full state of the scheduled-invite screen as a data class that can be written to and
 * restored from an Android Parcel. Most changes are made through copy(), as in withPage, while the
 * two count updaters change employeeCountMap in place. writeToParcel writes every field in
 * constructor order, and CREATOR reads the same sequence back, so the two must change together.
 */
package app.schedule.invite

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.card.createParcel
import app.schedule.state.InviteSource
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class ScheduledInviteComponentState(
    val type: InviteType,
    val mode: EmployeeScheduleMode,
    val employeeListModel: EmployeeListModel?,
    val scheduleDate: ScheduleDate?,
    val date: Date,
    val selectedInterval: Interval,
    val employeeReservation: Reservation?,
    val employeeInviteMap: Map<String, EmployeeListModel>,
    val scheduledEmployeeList: List<EmployeeListModel>,
    val updatedResultList: List<EmployeeListModel>,
    val groupSelectedList: List<String>,
    val groupList: List<WorkplaceGroup>,
    val employeeCountMap: MutableMap<EmployeeScheduleMode, Triple<Int, Int, Int>>,
    val footerVisiblePair: Pair<Int, Int>,
    val employeeSelectedSet: Set<EmployeeListModel>,
    val invitedNameList: List<String>,
    val alreadyScheduledList: List<String>,
    val hasFailedToInvite: Boolean,
    val showAtCapacityDialog: Boolean,
    val showSendInvite: Boolean,
    val searchQuery: String,
    val page: Int,
    val chipPositionPair: Pair<Int, Int>,
    val destination: InviteSource,
    val error: StateError?
) : Parcelable {

    /**
     * Each value in employeeCountMap is a Triple per mode. This method sets the second slot and
     * keeps the other two, starting from Triple(0, 0, 0) when the mode has no entry. The map is
     * changed in place, and copy() shares the same map reference, so states copied from this one
     * see the change too.
     */
    fun updateAlreadyScheduledCount(mode: EmployeeScheduleMode, alreadyScheduledCount: Int) {
        val employeeCounts =
            (employeeCountMap.get(mode) ?: Triple(0, 0, 0)).copy(second = alreadyScheduledCount)
        this.employeeCountMap.put(mode, employeeCounts)
    }

    fun updateInvitedCount(mode: EmployeeScheduleMode, invitedCount: Int) {
        // This works the same way but sets the third slot: with no entry for the mode,
        // updateInvitedCount(mode, 5) stores Triple(0, 0, 5).
        val employeeCounts = (employeeCountMap.get(mode) ?: Triple(0, 0, 0)).copy(third = invitedCount)
        this.employeeCountMap.put(mode, employeeCounts)
    }

    /**
     * Sets type to UPDATE_PAGE together with the new page, and copy() carries every other field
     * over.
     */
    fun withPage(page: Int): ScheduledInviteComponentState = copy(type = InviteType.UPDATE_PAGE, page = page)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are written by name and read back with valueOf, so renaming a constant makes a
        // parcel written before the rename throw on restore.
        dest.writeString(type.name)
        dest.writeString(mode.name)
        // Nullable fields written this way get a 0 or 1 marker first, and CREATOR skips reading
        // the body when the marker is 0.
        if (employeeListModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            employeeListModel.writeToParcel(dest, flags)
        }
        if (scheduleDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            scheduleDate.writeToParcel(dest, flags)
        }
        // The Date, the Triple values and both Pairs go through Java serialization, which is why
        // CREATOR casts them back.
        dest.writeSerializable(date)
        dest.writeParcelable(selectedInterval, flags)
        // writeParcelable records null itself, so no marker is needed here. selectedInterval is
        // written the same way, but it must be non-null on read.
        dest.writeParcelable(employeeReservation, flags)
        dest.writeInt(employeeInviteMap.size)
        employeeInviteMap.entries.forEach {
            dest.writeString(it.key)
            it.value.writeToParcel(dest, flags)
        }
        dest.writeInt(scheduledEmployeeList.size)
        scheduledEmployeeList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(updatedResultList.size)
        updatedResultList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeStringList(groupSelectedList)
        dest.writeInt(groupList.size)
        groupList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(employeeCountMap.size)
        employeeCountMap.entries.forEach {
            dest.writeString(it.key.name)
            dest.writeSerializable(it.value)
        }
        dest.writeSerializable(footerVisiblePair)
        dest.writeInt(employeeSelectedSet.size)
        employeeSelectedSet.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeStringList(invitedNameList)
        dest.writeStringList(alreadyScheduledList)
        // Booleans are stored as 1 or 0 and read back with a nonzero test.
        dest.writeInt(if (hasFailedToInvite) 1 else 0)
        dest.writeInt(if (showAtCapacityDialog) 1 else 0)
        dest.writeInt(if (showSendInvite) 1 else 0)
        dest.writeString(searchQuery)
        dest.writeInt(page)
        dest.writeSerializable(chipPositionPair)
        dest.writeString(destination.name)
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = createParcel { parcel ->
            // Read in writeToParcel's order; each collection is its count, then its entries.
            val loader = ScheduledInviteComponentState::class.java.classLoader
            // The EmployeeListModel creator is fetched once and reused for the single model, the
            // map values, both lists and the selected set.
            val employee = EmployeeListModel.CREATOR
            // Kotlin evaluates these arguments left to right, which is what keeps each read lined
            // up with its write.
            ScheduledInviteComponentState(
                InviteType.valueOf(parcel.readString()!!),
                EmployeeScheduleMode.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else employee.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ScheduleDate>().createFromParcel(parcel),
                parcel.readSerializable() as Date,
                parcel.readParcelable<Interval>(loader)!!,
                parcel.readParcelable<Reservation>(loader),
                LinkedHashMap<String, EmployeeListModel>().apply {
                    // Inside put, the key is read before the value for the same reason, and
                    // LinkedHashMap keeps the entries in written order.
                    repeat(parcel.readInt()) { put(parcel.readString()!!, employee.createFromParcel(parcel)) }
                },
                List(parcel.readInt()) { employee.createFromParcel(parcel) },
                List(parcel.readInt()) { employee.createFromParcel(parcel) },
                parcel.createStringArrayList()!!,
                List(parcel.readInt()) { parcelableCreator<WorkplaceGroup>().createFromParcel(parcel) },
                LinkedHashMap<EmployeeScheduleMode, Triple<Int, Int, Int>>().apply {
                    // Keys come back through valueOf on the mode name, and values through an
                    // unchecked Triple cast that the Suppress annotation covers.
                    repeat(parcel.readInt()) {
                        put(EmployeeScheduleMode.valueOf(parcel.readString()!!), parcel.readSerializable() as Triple<Int, Int, Int>)
                    }
                },
                parcel.readSerializable() as Pair<Int, Int>,
                LinkedHashSet<EmployeeListModel>().apply { repeat(parcel.readInt()) { add(employee.createFromParcel(parcel)) } },
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as Pair<Int, Int>,
                InviteSource.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
