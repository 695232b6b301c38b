/*
 * Rebuilds many parcelable model and screen-state classes from a Parcel through one
 * Parcelable.Creator whose integer kind picks the class. createFromParcel reads each class's
 * fields in a fixed order. A leading int marks each nullable value and a leading int count comes
 * before each list or map. Nested objects go to their own creators or to readParcelable with the
 * owning class's class loader. newArray follows the same kind numbering to create a typed array,
 * and any kind outside 0 to 28 falls to Reservation in both methods, so the two when blocks must
 * stay numbered alike.
 */
package app.bridera

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import environment.ApiEnvironment2
import app.card.InviteCard
import app.card.StateError
import app.card.Stamp
import app.debugmenu.DebugDestination
import app.debugmenu.DebugLoadingState
import app.debugmenu.DebugMenuState
import app.deployment.ui.DeploymentState
import app.deployment.ui.Level2
import app.intents.InviteListState
import app.intents.InviteListStatus
import app.map.LoadingStatus
import app.map.MapFeaturesState
import app.map.filter.MapFilterStateData
import app.map.filter.ZoneType
import app.maps.filter.MapToolbarFilter
import app.maps.roomsheet.EventPairType
import app.maps.roomsheet.RoomLoadStatus
import app.maps.roomsheet.RoomMeeting
import app.maps.roomsheet.RoomSheetState
import app.maps.roomsheet.TimeSlot
import app.maps.visitorsheet.VisitorAreaSheetState
import app.maps.visitorsheet.VisitorKind
import app.models.parcelable.Amenity
import app.models.parcelable.HostNotificationPreference
import app.models.parcelable.Location2
import app.models.parcelable.Property
import app.passport.ui.PassportState
import app.passport.ui.Priority
import app.permission.intents.RequestType
import app.permission.intents.SettingsState
import app.poi.sheet.Category
import app.poi.sheet.PointOfInterestSheetState
import app.profile.ProfileParcelable
import app.profile.information.InformationState
import app.profile.information.InformationStateType
import app.schema.LocalizedName as Kind
import app.user.model.LocationTheme
import app.user.model.Role
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.mireno.data.core.models.DeliveryRecipient
import com.mireno.data.core.models.Interval
import com.mireno.data.core.models.ThemeColors
import com.mireno.data.legacy.models.CalendarEvent
import com.mireno.data.legacy.models.DeliveryArea
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.PreregistrationUrls
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.Room
import com.mireno.data.legacy.models.VisitorArea
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature
import com.mireno.network.models.Deployment
import java.util.Date

/**
 * [Parcelable.Creator] shared by several parcelable models; [kind] selects the class that
 * [createFromParcel] reads and whose array [newArray] creates.
 */
class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Reads must match the writer's order exactly, because every read advances the parcel
     * position, so one missing or extra read shifts and misreads all later fields. Kotlin
     * evaluates constructor arguments left to right, which is what lets the inline reads line up
     * with the written order.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Enum values travel as their names; valueOf throws IllegalArgumentException for an
        // unknown name, and the !! throws NullPointerException when a null string was written.
        0 -> with(parcel) { ZalreRoEndState(CallAssistanceEndType.valueOf(readString()!!), CallEndReason.valueOf(readString()!!)) }
        // An int marker comes before each nullable nested value: 0 means null with nothing after
        // it, and any other value means the object follows. The point of interest itself uses
        // readParcelable, so it needs no marker.
        1 -> with(parcel) { PointOfInterestSheetState(Category.valueOf(readString()!!), if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this), readString(), readParcelable<PointOfInterestMapFeature>(PointOfInterestSheetState::class.java.classLoader)) }
        // The three fields are read in order as one int and two nullable strings, with no markers.
        2 -> with(parcel) { DeliveryRecipient(readInt(), readString(), readString()) }
        // Both dates are read as Serializable and cast to non-null Date, so a null in either slot
        // fails the cast; the Boolean is stored as an int where any nonzero value is true.
        3 -> with(parcel) { Interval(readSerializable() as Date, readInt() != 0, readInt(), readSerializable() as Date) }
        // All three strings are read with readString, so each may come back null.
        4 -> with(parcel) { LocationTheme(readString(), readString(), readString()) }
        // A zero marker gives a role with no kind; otherwise the enum name follows and must be
        // non-null.
        5 -> with(parcel) { Role(if (readInt() == 0) null else Kind.valueOf(readString()!!)) }
        // The theme is read straight through creatorOf with no null marker ahead of it, so the
        // writer must always write a theme here, followed by one Boolean int and four ints.
        6 -> with(parcel) { ThemeColors(creatorOf<LocationTheme>().createFromParcel(this), readInt() != 0, readInt(), readInt(), readInt(), readInt()) }
        // A nullable string and then an int.
        7 -> with(parcel) { TimeSlot(readString(), readInt()) }
        8 -> with(
            parcel
        ) {
            // preCheckInWindow reads a marker and then the value, so a present window takes two
            // ints: 1 then 15 gives 15, while a single 0 gives null. availableTimeMenu reads a
            // count and then that many TimeSlot records, so a count of 0 yields an empty list and
            // never null.
            RoomSheetState(
                type = RoomLoadStatus.valueOf(readString()!!),
                error = if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this),
                floor = readParcelable<Floor>(RoomSheetState::class.java.classLoader),
                interval = readParcelable<Interval>(RoomSheetState::class.java.classLoader),
                preCheckInWindow = if (readInt() == 0) null else readInt(),
                room = readParcelable<Room>(RoomSheetState::class.java.classLoader),
                roomMeeting = if (readInt() != 0) RoomMeeting.CREATOR.createFromParcel(this) else null,
                attendeeExpanded = readInt() != 0,
                availableTimeMenu = List(readInt()) { TimeSlot.CREATOR.createFromParcel(this) },
            )
        }

        // Both calendar events go through readParcelable, which records its own class and null
        // state, so no marker int comes before them.
        9 -> with(parcel) { RoomMeeting(EventPairType.valueOf(readString()!!), readParcelable<CalendarEvent>(RoomMeeting::class.java.classLoader), readParcelable<CalendarEvent>(RoomMeeting::class.java.classLoader)) }
        // The order here is type, uri, a Boolean int, profile, an optional int behind a marker,
        // and an optional error behind a nonzero marker.
        10 -> with(parcel) { InformationState(InformationStateType.valueOf(readString()!!), readParcelable<Uri>(InformationState::class.java.classLoader), readInt() != 0, readParcelable<ProfileParcelable>(InformationState::class.java.classLoader), if (readInt() == 0) null else readInt(), if (readInt() != 0) StateError.CREATOR.createFromParcel(this) else null) }
        11 -> with(
            parcel
        ) {
            // environmentList and featureFlagList each read a count first; the map is presized to
            // its count and, being a LinkedHashMap, keeps the flags in the order they were
            // written.
            DebugMenuState(
                type = DebugLoadingState.valueOf(readString()!!),
                dismissAfterSuccess = readInt() != 0,
                skipOnBoarding = readInt() != 0,
                selectedEnvironment = ApiEnvironment2.valueOf(readString()!!),
                environmentList = List(readInt()) { TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this) },
                featureFlagList = readInt().let { size ->
                    LinkedHashMap<CharSequence, Boolean>(size).apply {
                        // Each entry reads its key as a CharSequence and then its flag as an int;
                        // inside with, parcel and this are the same object, so either name reads
                        // from the same position.
                        repeat(size) { put(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), readInt() != 0) }
                    }
                },
                destination = if (readInt() == 0) null else DebugDestination.valueOf(readString()!!),
                error = if (readInt() != 0) StateError.CREATOR.createFromParcel(this) else null,
            )
        }

        // The last argument reads a count and then that many readParcelable items, so elements of
        // that list may be null even when the count is positive.
        12 -> with(parcel) { VisitorAreaSheetState(VisitorKind.valueOf(readString()!!), if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this), readString(), readParcelable<VisitorArea>(VisitorAreaSheetState::class.java.classLoader), List(readInt()) { readParcelable(VisitorAreaSheetState::class.java.classLoader) }) }
        // This state carries three counted lists: parcelables, parcelables again, and longs. Each
        // count covers only the reads that follow it, and an int and an optional invite card sit
        // between the first two lists.
        13 -> with(parcel) { InviteListState(InviteListStatus.valueOf(readString()!!), List(readInt()) { readParcelable(InviteListState::class.java.classLoader) }, if (readInt() == 0) null else creatorOf<InviteCard>().createFromParcel(this), readInt(), List(readInt()) { readParcelable(InviteListState::class.java.classLoader) }, List(readInt()) { readLong() }, readInt() != 0, readInt() != 0, readString(), readParcelable<ProfileParcelable>(InviteListState::class.java.classLoader), if (readInt() != 0) StateError.CREATOR.createFromParcel(this) else null) }
        // A status name, a counted list of parcelables, a deployment through readParcelable, then
        // an optional error behind a zero-means-null marker.
        14 -> with(parcel) { DeploymentState(Level2.valueOf(readString()!!), List(readInt()) { readParcelable(DeploymentState::class.java.classLoader) }, readParcelable<Deployment>(DeploymentState::class.java.classLoader), if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this)) }
        // An optional error comes before the counted feature list, and the selected feature comes
        // last through readParcelable.
        15 -> with(parcel) { MapFeaturesState(LoadingStatus.valueOf(readString()!!), if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this), List(readInt()) { readParcelable(MapFeaturesState::class.java.classLoader) }, readParcelable<MapFeature>(MapFeaturesState::class.java.classLoader)) }
        // Stamps are read through Stamp's creator directly, so each element must be written
        // without a class name, while the profile goes through readParcelable. The optional int
        // and the error each sit behind their own marker.
        16 -> with(parcel) { PassportState(Priority.valueOf(readString()!!), readInt() != 0, readInt() != 0, readInt(), List(readInt()) { Stamp.CREATOR.createFromParcel(this) }, if (readInt() == 0) null else readInt(), readParcelable<ProfileParcelable>(PassportState::class.java.classLoader), if (readInt() != 0) StateError.CREATOR.createFromParcel(this) else null) }
        17 -> with(
            parcel
        ) {
            // Employee, both MapFeature values, floor and time range go through readParcelable, so
            // each may be null without a marker. The two strings may also come back null.
            MapFilterStateData(
                zoneType = ZoneType.valueOf(readString()!!),
                errorState = if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this),
                selected = readParcelable<Employee>(MapFilterStateData::class.java.classLoader),
                selectedAreaResult = readParcelable<MapFeature>(MapFilterStateData::class.java.classLoader),
                searchText = readString(),
                searchHint = readString(),
                floor = readParcelable<Floor>(MapFilterStateData::class.java.classLoader),
                timeRange = readParcelable<Interval>(MapFilterStateData::class.java.classLoader),
                filters = readInt().let { size ->
                    LinkedHashMap<String?, MapToolbarFilter>(size).apply {
                        // Keys are read with readString and may be null. If the same key appears
                        // twice, the later filter replaces the earlier one and the map ends up
                        // smaller than size.
                        repeat(size) { put(readString(), creatorOf<MapToolbarFilter>().createFromParcel(parcel)) }
                    }
                },
            )
        }

        // The permission is an optional enum name behind a zero-means-null marker; after it come
        // the profile, a Boolean int and an optional error.
        18 -> with(parcel) { SettingsState(RequestType.valueOf(readString()!!), if (readInt() == 0) null else Permission.valueOf(readString()!!), readParcelable<ProfileParcelable>(SettingsState::class.java.classLoader), readInt() != 0, if (readInt() != 0) StateError.CREATOR.createFromParcel(this) else null) }
        19 -> with(parcel) {
            // The two strings precede the two ints in the parcel, in the constructor's order.
            val firstString = readString()
            val secondString = readString()
            // The first int read fills position and the second quantity, because arguments are
            // evaluated left to right.
            Amenity(firstString!!, secondString!!, readInt(), readInt())
        }
        // Only the last date is cast to a nullable Date, so the first two dates must be present;
        // the attendee-like string list is read with createStringArrayList.
        20 -> with(parcel) { CalendarEvent(readString(), readSerializable() as Date, readSerializable() as Date, readString(), createStringArrayList(), readSerializable() as Date?) }
        // The strings are read with readString and may be null; the Boolean is an int where
        // nonzero is true.
        21 -> with(parcel) { DeliveryArea(readString(), readInt() != 0, readString(), readInt(), readString()) }
        22 -> with(
            parcel
        ) {
            // accessible is a nullable Boolean that takes two ints when present, so 1 then 0 gives
            // false and a single 0 gives null. assignedEmployee is read through its creator only
            // when its marker is nonzero.
            Desk(
                deskId = readString(),
                deskName = readString(),
                accessible = if (readInt() == 0) null else readInt() != 0,
                neighborhoodName = readString(),
                floorId = readString(),
                floorName = readString(),
                buildingName = readString(),
                floorPlanUrl = readString(),
                floorNumber = readInt(),
                reservations = List(readInt()) { Reservation.CREATOR.createFromParcel(this) },
                assignedEmployee = if (readInt() != 0) creatorOf<Employee>().createFromParcel(this) else null,
            )
        }

        // The optional Boolean needs a marker and then its int, so a present value takes two ints.
        // The date may be null, and the final string list comes from createStringArrayList.
        23 -> with(parcel) { Employee(readString(), readInt() != 0, readInt(), readString(), readString(), readString(), readSerializable() as Date?, readInt() != 0, readInt() != 0, if (readInt() == 0) null else readInt() != 0, createStringArrayList()) }
        // Each desk in the floor reads its own reservations, and each reservation reads a desk
        // again, so how deep decoding goes depends on how deeply the data was nested when written.
        24 -> with(parcel) { Floor(readString(), readString(), readString(), readString(), List(readInt()) { creatorOf<Desk>().createFromParcel(this) }, readInt()) }
        25 -> with(parcel) { HostNotificationPreference(readString(), readString(), readString(), readString(), readString(), readInt() != 0, readString(), readString()) }
        26 -> with(
            parcel
        ) {
            // id, name and timeZone use !!, so a null in any of them throws NullPointerException.
            // latitude and longitude each take a marker int and then a double when present. theme
            // comes from readParcelable and is then asserted non-null.
            Location2(
                id = readString()!!,
                name = readString()!!,
                address = readString(),
                addressLineOne = readString(),
                addressLineTwo = readString(),
                companyName = readString(),
                connectedProperties = List(readInt()) { creatorOf<Property>().createFromParcel(this) },
                employeeScheduleSharing = if (readInt() == 0) null else readInt() != 0,
                areaMapId = readString(),
                latitude = if (readInt() == 0) null else readDouble(),
                longitude = if (readInt() == 0) null else readDouble(),
                floorList = List(readInt()) { Floor.CREATOR.createFromParcel(this) },
                logoUrl = readString(),
                role = readParcelable<Role>(Location2::class.java.classLoader),
                scheduleLimitOffset = if (readInt() == 0) null else readInt(),
                theme = readParcelable<LocationTheme>(Location2::class.java.classLoader)!!,
                timeZone = readString()!!,
            )
        }

        // A single nullable string.
        27 -> with(parcel) { PreregistrationUrls(readString()) }
        // Three nullable strings in constructor order.
        28 -> with(parcel) { Property(readString(), readString(), readString()) }
        else -> with(
            parcel
        ) {
            // Every kind not matched above lands here, including negative values and values over
            // 28. The desk is read with no null marker. endTime and startTime are optional ints
            // behind markers. employee and delegatedBooker both mean present on a nonzero marker,
            // written with the branches swapped.
            Reservation(
                id = readString(),
                desk = creatorOf<Desk>().createFromParcel(this),
                endTime = if (readInt() == 0) null else readInt(),
                entryId = readString(),
                inviteId = readString(),
                locationId = readString(),
                startTime = if (readInt() == 0) null else readInt(),
                userEmail = readString(),
                userId = readString(),
                isPartialDay = if (readInt() == 0) null else readInt() != 0,
                checkInTime = readSerializable() as Date?,
                checkOutTime = readSerializable() as Date?,
                employee = if (readInt() == 0) null else creatorOf<Employee>().createFromParcel(this),
                delegatedBooker = if (readInt() != 0) creatorOf<Employee>().createFromParcel(this) else null,
            )
        }
    }

    /**
     * The unchecked cast turns each typed array into Array<Any?> to fit the Creator<Any>
     * signature. The runtime array keeps its element type, so storing an object of another class
     * in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // Each kind here must name the same class that createFromParcel builds for that kind, so
        // an array from newArray can hold what the matching createFromParcel returns.
        0 -> arrayOfNulls<ZalreRoEndState>(size)
        1 -> arrayOfNulls<PointOfInterestSheetState>(size)
        2 -> arrayOfNulls<DeliveryRecipient>(size)
        3 -> arrayOfNulls<Interval>(size)
        4 -> arrayOfNulls<LocationTheme>(size)
        5 -> arrayOfNulls<Role>(size)
        6 -> arrayOfNulls<ThemeColors>(size)
        7 -> arrayOfNulls<TimeSlot>(size)
        8 -> arrayOfNulls<RoomSheetState>(size)
        9 -> arrayOfNulls<RoomMeeting>(size)
        10 -> arrayOfNulls<InformationState>(size)
        11 -> arrayOfNulls<DebugMenuState>(size)
        12 -> arrayOfNulls<VisitorAreaSheetState>(size)
        13 -> arrayOfNulls<InviteListState>(size)
        14 -> arrayOfNulls<DeploymentState>(size)
        15 -> arrayOfNulls<MapFeaturesState>(size)
        16 -> arrayOfNulls<PassportState>(size)
        17 -> arrayOfNulls<MapFilterStateData>(size)
        18 -> arrayOfNulls<SettingsState>(size)
        19 -> arrayOfNulls<Amenity>(size)
        20 -> arrayOfNulls<CalendarEvent>(size)
        21 -> arrayOfNulls<DeliveryArea>(size)
        22 -> arrayOfNulls<Desk>(size)
        23 -> arrayOfNulls<Employee>(size)
        24 -> arrayOfNulls<Floor>(size)
        25 -> arrayOfNulls<HostNotificationPreference>(size)
        26 -> arrayOfNulls<Location2>(size)
        27 -> arrayOfNulls<PreregistrationUrls>(size)
        28 -> arrayOfNulls<Property>(size)
        else -> arrayOfNulls<Reservation>(size)
    } as Array<Any?>
}
