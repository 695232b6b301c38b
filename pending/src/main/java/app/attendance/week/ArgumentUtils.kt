/*
 * Rebuilds app state objects from a Parcel, with one branch for each value of type, and newArray
 * allocates arrays of the class that the same type builds. Most branches read fields by position,
 * in the exact order the matching writer wrote them. They put an int flag in front of optional
 * values, where 0 means null, and they carry enum fields as name strings. Branches 3 to 6 instead
 * walk a SafeParcelReader field layout and match fields by id, so they accept reordered, missing
 * or extra fields. The two methods must agree for every type, and any type outside 0–28 falls to
 * the same last class in both.
 */
package app.attendance.week

import C5.u_2
import C5.v_2
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import android.app.PendingIntent
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.actionmenu.ActionMenuState
import app.actionmenu.FormKind
import app.card.CheckedInCard
import app.card.Flow
import app.card.StateError
import app.card.VisitCard
import app.deleteaccount.DeleteAccountState
import app.deleteaccount.InviteKind
import app.employees.component.EmployeesComponentState
import app.employees.component.RepeatRule
import app.employees.component.ScheduleKind
import app.explore.ExploreComponentState
import app.explore.ListKind
import app.home.passview.PassViewState
import app.home.passview.ReportKind
import app.home.signin.ComponentType
import app.home.signin.OfficeCardComponentState
import app.home.support.Destination
import app.sydalia.FlagScope as Category
import app.sydalia.InviteMode
import app.sydalia.InviteResult
import app.sydalia.SydaLiaState
import app.sydalia.PickSingleOptionBundle
import app.onboarding2.OnboardingDestination
import app.signup.flow.NoticeKind
import app.signup.flow.SignUpState
import app.sso.SSOState
import app.sso.SSOStateType
import app.ui.home.CheckInActionMenuState
import app.ui.home.Direction
import app.ui.home.Mode
import app.ui.vr.PassKind
import app.ui.vr.SydaRoState
import app.userdocument.camera.CameraAction
import app.userdocument.camera.ScanState
import app.userdocument.review.ReviewState
import app.userdocument.review.TaskKind
import app.userdocument.welcome.SlotKind
import app.userdocument.welcome.WelcomeState
import app.visitor.AccessLevel
import app.visitor.GuestKind
import app.visitor.ShowBraroLixBundle
import app.visitor.VisitorState
import app.visitor.filter2.HostFilter
import app.visitor.filter2.RoomKind
import app.visitor.filter2.StatusFilter
import app.visitor.filter2.VisitorFilterState
import attachment.AttachmentAction
import attachment.AttachmentState
import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.models.UserDocument
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.Visitor
import java.io.File
import java.io.Serializable
import java.util.Date
import onboarding.email.EmailState
import onboarding.email.ItemKind
import onboarding.intro.IntroPage
import onboarding.intro.IntroState
import splash.GroupKind
import splash.SplashState
import userdocument.state.AttachmentDestination
import userdocument.state.ContentKind
import userdocument.state.UserDocumentState

/**
 * Parcelable creator shared by several state classes; [type] selects the class that is read
 * from a parcel and allocated by [newArray].
 */
class StateCreator(val type: Int) : Parcelable.Creator<Any?> {

    /**
     * Dispatches on the type fixed at construction. Each branch must consume exactly the bytes its
     * writer produced before calling the constructor, because reading one field too many or too
     * few shifts every later read onto the wrong data.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (type) {
            // Attendance week state is read in this order: an enum name, two keyed maps of day
            // models, three dates, an index, a loading flag and an optional error.
            0 -> {
                // Enums travel as their name. valueOf throws IllegalArgumentException when the
                // name matches no constant, for example after a constant is renamed between writer
                // and reader, and a null string fails at the non-null assertion.
                val loadState = LoadState.valueOf(parcel.readString()!!)
                // The writer puts the entry count before the entries, and the count also presizes
                // the map.
                val calendarCount = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were read. A repeated key
                // overwrites the earlier value, which leaves fewer entries than the count.
                val calendarDayList = LinkedHashMap<Serializable?, CalendarDate>(calendarCount)
                repeat(calendarCount) {
                    // Each entry is a serialized key followed directly by a CalendarDate body with
                    // no null flag. Kotlin evaluates the index before the assigned value, so the
                    // key is read first, as the layout requires.
                    calendarDayList[parcel.readSerializable()] = CalendarDate.CREATOR.createFromParcel(parcel)
                }
                // The second map uses the same count-then-entries layout, with ScheduleDate
                // values.
                val scheduleCount = parcel.readInt()
                val scheduleDayList = LinkedHashMap<Serializable?, ScheduleDate>(scheduleCount)
                repeat(scheduleCount) {
                    scheduleDayList[parcel.readSerializable()] = ScheduleDate.CREATOR.createFromParcel(parcel)
                }
                // Dates are Java-serialized and may be null. The cast lets null through but throws
                // ClassCastException if the stored object is not a Date.
                val firstDate = parcel.readSerializable() as Date?
                val lastDate = parcel.readSerializable() as Date?
                val todayDate = parcel.readSerializable() as Date?
                val initialWeekIndex = parcel.readInt()
                // Booleans are stored as ints: 0 is false and any other value, not only 1, is
                // true.
                val isLoading = parcel.readInt() != 0
                // An optional parcelable has a presence int before its body. A value of 0 means
                // null and no body follows, so a writer that leaves out the flag misaligns
                // everything after it.
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                // Arguments are passed in read order, and this expression's value is what
                // createFromParcel returns for type 0.
                AttendanceWeekComponentState(
                    loadState, calendarDayList, scheduleDayList, firstDate, lastDate, todayDate,
                    initialWeekIndex, isLoading, error
                )
            }
            // Email onboarding state: an enum, an email, a subscription flag, a title, a message,
            // a required destination enum and an optional error.
            1 -> {
                val itemKind = ItemKind.valueOf(parcel.readString()!!)
                // readString returns null when null was written, so these text fields are passed
                // on as nullable values.
                val email = parcel.readString()
                val isSubscribed = parcel.readInt() != 0
                val title = parcel.readString()
                val message = parcel.readString()
                // Unlike the optional enums in other branches, this destination has no presence
                // flag and must always be written.
                val destination = OnboardingDestination.valueOf(parcel.readString()!!)
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                EmailState(itemKind, email, isSubscribed, title, message, destination, error)
            }
            // User document state. The document is optional behind a presence flag, while the
            // position and the current-document flag are always present.
            2 -> {
                val contentKind = ContentKind.valueOf(parcel.readString()!!)
                val userDocument = if (parcel.readInt() == 0) null else UserDocument.CREATOR.createFromParcel(parcel)
                val position = parcel.readInt()
                val isCurrentDocument = parcel.readInt() != 0
                val title = parcel.readString()
                val subtitle = parcel.readString()
                UserDocumentState(contentKind, userDocument, position, isCurrentDocument, title, subtitle)
            }
            3 -> {
                // Safe-parcelable object: fields are read by their id until the object's end
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Fields missing from the parcel keep these defaults, so a missing id 3 gives a
                // null intent and a missing id 1 or 2 gives 0.
                var intent: Intent? = null
                var firstValue = 0
                var secondValue = 0
                while (parcel.dataPosition() < end) {
                    // Each field starts with a header int. toChar keeps the low 16 bits, which
                    // hold the field id, so a header of 0x00040001, for example, selects id 1.
                    val header = parcel.readInt()
                    // Ids 1 and 2 are ints and id 3 is an Intent. An id that appears twice keeps
                    // its last value.
                    when (header.toChar()) {
                        '\u0001' -> firstValue = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> secondValue = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR) as Intent?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd throws if reading stopped anywhere other than the end position,
                // which catches a field that read more bytes than its header declared.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The constructor takes both ints first and then the intent, which matches the
                // variables, not necessarily the order the fields appeared in.
                h6.b_2(firstValue, secondValue, intent)
            }
            // Same id-driven layout: id 1 carries a string list and id 2 a single string.
            4 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var stringList: ArrayList<String>? = null
                var text: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Unknown ids are skipped by their declared size, so fields added by a newer
                    // writer do not stop the read.
                    when (header.toChar()) {
                        '\u0001' -> stringList = SafeParcelReader.createStringList(parcel, header)
                        '\u0002' -> text = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The constructor takes the text before the list, the reverse of their ids. Either
                // one stays null if its id never appeared.
                h6.e_2(text, stringList)
            }
            // Id 1 is an int and id 2 is a nested u_2 read with its own creator. If id 2 is
            // missing, the record stays null.
            5 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var record: u_2? = null
                var value = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> value = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> record = SafeParcelReader.createParcelable(parcel, header, u_2.CREATOR) as u_2?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                h6.f(value, record)
            }
            // Three fields by id: an int, a z5.b_2 and a v_2. Each nested parcelable defaults to
            // null when absent.
            6 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var result: z5.b_2? = null
                var value = 0
                var response: v_2? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> value = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> result = SafeParcelReader.createParcelable(parcel, header, z5.b_2.CREATOR) as z5.b_2?
                        '\u0003' -> response = SafeParcelReader.createParcelable(parcel, header, v_2.CREATOR) as v_2?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Checking the end after the loop leaves the outer parcel positioned right after
                // this object for whatever is read next.
                SafeParcelReader.ensureAtEnd(parcel, end)
                h6.g(value, result, response)
            }
            // Attachment state uses both optional forms: an optional enum written as a flag and
            // then its name, and an optional parcelable written as a flag and then its body.
            7 -> {
                val attachmentAction = AttachmentAction.valueOf(parcel.readString()!!)
                val text = parcel.readString()
                // For an optional enum the flag is read first, and only a non-zero flag is
                // followed by the name string.
                val destination = if (parcel.readInt() == 0) null else AttachmentDestination.valueOf(parcel.readString()!!)
                val attachment = if (parcel.readInt() == 0) null else UserDocumentAttachment.CREATOR.createFromParcel(parcel)
                // Same presence rule as elsewhere with the condition written the other way round:
                // non-zero reads the error and zero gives null.
                val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
                AttachmentState(attachmentAction, text, destination, attachment, error)
            }
            // Action menu state has two parcelable lists, two dates, a tri-state flag and several
            // strings, all by position.
            8 -> {
                val formKind = FormKind.valueOf(parcel.readString()!!)
                // A list of mixed parcelables. The count comes first, then each item written with
                // its class name, which readParcelable resolves.
                val selectedCount = parcel.readInt()
                val selectedItems = ArrayList<Parcelable?>(selectedCount)
                repeat(selectedCount) {
                    // The state class's loader is passed so that app classes named in the parcel
                    // can be found, since the framework's default loader may not see them.
                    selectedItems.add(parcel.readParcelable<Parcelable>(ActionMenuState::class.java.classLoader))
                }
                // A single parcelable with no separate flag. readParcelable returns null when null
                // was written in its place.
                val visitCard = parcel.readParcelable<VisitCard>(ActionMenuState::class.java.classLoader)
                val position = parcel.readInt()
                val destination = parcel.readParcelable<Destination>(ActionMenuState::class.java.classLoader)
                val extraCount = parcel.readInt()
                val extraItems = ArrayList<Parcelable?>(extraCount)
                repeat(extraCount) {
                    extraItems.add(parcel.readParcelable<Parcelable>(ActionMenuState::class.java.classLoader))
                }
                val startDate = parcel.readSerializable() as Date?
                val isAccepted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val title = parcel.readString()
                // Dates and strings alternate here with nothing in the parcel to label them, so
                // the order must match the writer exactly.
                val endDate = parcel.readSerializable() as Date?
                val subtitle = parcel.readString()
                val note = parcel.readString()
                val isEditable = parcel.readInt() != 0
                val message = parcel.readString()
                val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
                ActionMenuState(
                    formKind, selectedItems, visitCard, position, destination, extraItems, startDate,
                    isAccepted, title, endDate, subtitle, note, isEditable, message, error
                )
            }
            // Scan state. The captured file travels as a serialized java.io.File, which carries
            // its path, not the file's contents.
            9 -> {
                val cameraAction = CameraAction.valueOf(parcel.readString()!!)
                val file = parcel.readSerializable() as File?
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                ScanState(cameraAction, file, error)
            }
            // Employees state, in order: a keyed schedule map, a repeat rule, a date range, a
            // typed employee list, an optional single employee, a reservation, an untyped list, an
            // optional user id and an optional error.
            10 -> {
                val scheduleKind = ScheduleKind.valueOf(parcel.readString()!!)
                val scheduleCount = parcel.readInt()
                val scheduleDateList = LinkedHashMap<Serializable?, ScheduleDate>(scheduleCount)
                repeat(scheduleCount) {
                    scheduleDateList[parcel.readSerializable()] = ScheduleDate.CREATOR.createFromParcel(parcel)
                }
                val repeatRule = RepeatRule.valueOf(parcel.readString()!!)
                val startDate = parcel.readSerializable() as Date?
                val endDate = parcel.readSerializable() as Date?
                val employeeCount = parcel.readInt()
                // This typed list is read with EmployeeListModel's creator directly, so entries
                // carry no class name and are never null.
                val employeeList = ArrayList<EmployeeListModel>(employeeCount)
                repeat(employeeCount) {
                    employeeList.add(EmployeeListModel.CREATOR.createFromParcel(parcel))
                }
                val selectedDate = parcel.readSerializable() as Date?
                val selectedEmployee =
                    if (parcel.readInt() == 0) null else EmployeeListModel.CREATOR.createFromParcel(parcel)
                // The reservation has no presence flag, and readParcelable itself returns null
                // when null was written.
                val reservation = parcel.readParcelable<Reservation>(EmployeesComponentState::class.java.classLoader)
                val selectedCount = parcel.readInt()
                val employees = ArrayList<Parcelable?>(selectedCount)
                repeat(selectedCount) {
                    employees.add(parcel.readParcelable<Parcelable>(EmployeesComponentState::class.java.classLoader))
                }
                // An optional int stored in two ints. A flag of 0 gives null; otherwise the next
                // int is the id, so flag 1 followed by 42 gives 42.
                val userId = if (parcel.readInt() == 0) null else parcel.readInt()
                val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
                EmployeesComponentState(
                    scheduleKind, scheduleDateList, repeatRule, startDate, endDate, employeeList,
                    selectedDate, selectedEmployee, reservation, employees, userId, error
                )
            }
            // Sign-up state: an enum, two strings, a subscription flag, a required destination and
            // an optional error, with no text fields after the flag.
            11 -> {
                val noticeKind = NoticeKind.valueOf(parcel.readString()!!)
                val emailAddress = parcel.readString()
                val name = parcel.readString()
                val isEmailSubscribed = parcel.readInt() != 0
                val destination = OnboardingDestination.valueOf(parcel.readString()!!)
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                SignUpState(noticeKind, emailAddress, name, isEmailSubscribed, destination, error)
            }
            // Review state. Unlike branches 7 and 16, the destination here is a required enum with
            // no presence flag.
            12 -> {
                val taskKind = TaskKind.valueOf(parcel.readString()!!)
                val destination = AttachmentDestination.valueOf(parcel.readString()!!)
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val attachment = if (parcel.readInt() == 0) null else UserDocumentAttachment.CREATOR.createFromParcel(parcel)
                val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
                ReviewState(taskKind, destination, title, subtitle, attachment, error)
            }
            // Explore state: a parcelable list, two counts, four load flags and a destination,
            // with no error field.
            13 -> {
                val listKind = ListKind.valueOf(parcel.readString()!!)
                val contentCount = parcel.readInt()
                val deliveryAreaContentList = ArrayList<Parcelable?>(contentCount)
                repeat(contentCount) {
                    deliveryAreaContentList.add(parcel.readParcelable<Parcelable>(ExploreComponentState::class.java.classLoader))
                }
                // These counts are plain values stored in the state, not list sizes, so no items
                // are read for them.
                val totalPassCount = parcel.readInt()
                val superPassCount = parcel.readInt()
                val shouldLoadNotices = parcel.readInt() != 0
                val shouldLoadBannerCard = parcel.readInt() != 0
                val shouldLoadTips = parcel.readInt() != 0
                val shouldLoadFooter = parcel.readInt() != 0
                val destination = parcel.readParcelable<Destination>(ExploreComponentState::class.java.classLoader)
                ExploreComponentState(
                    listKind, deliveryAreaContentList, totalPassCount, superPassCount, shouldLoadNotices,
                    shouldLoadBannerCard, shouldLoadTips, shouldLoadFooter, destination
                )
            }
            // The smallest shape, one required enum and an optional error, which branches 18 and
            // 22 also use.
            14 -> {
                val passKind = PassKind.valueOf(parcel.readString()!!)
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                SydaRoState(passKind, error)
            }
            // Office card state: an enum, a parcelable list resolved with this state's class
            // loader, and a destination that may be null.
            15 -> {
                val componentType = ComponentType.valueOf(parcel.readString()!!)
                val itemCount = parcel.readInt()
                val items = ArrayList<Parcelable?>(itemCount)
                repeat(itemCount) {
                    items.add(parcel.readParcelable<Parcelable>(OfficeCardComponentState::class.java.classLoader))
                }
                val destination = parcel.readParcelable<Destination>(OfficeCardComponentState::class.java.classLoader)
                OfficeCardComponentState(componentType, items, destination)
            }
            // Welcome state: an optional enum, an optional document and an optional error, each
            // behind its own presence int.
            16 -> {
                val slotKind = SlotKind.valueOf(parcel.readString()!!)
                val destination = if (parcel.readInt() == 0) null else AttachmentDestination.valueOf(parcel.readString()!!)
                val userDocument = if (parcel.readInt() == 0) null else UserDocument.CREATOR.createFromParcel(parcel)
                val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
                WelcomeState(slotKind, destination, userDocument, error)
            }
            // Check-in menu state: two required enums, then an optional card behind a flag, and a
            // destination that can be null without a flag.
            17 -> {
                val mode = Mode.valueOf(parcel.readString()!!)
                val direction = Direction.valueOf(parcel.readString()!!)
                val checkedInCard = if (parcel.readInt() == 0) null else CheckedInCard.CREATOR.createFromParcel(parcel)
                val destination = parcel.readParcelable<Destination>(CheckInActionMenuState::class.java.classLoader)
                val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
                CheckInActionMenuState(mode, direction, checkedInCard, destination, error)
            }
            18 -> {
                val groupKind = GroupKind.valueOf(parcel.readString()!!)
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                SplashState(groupKind, error)
            }
            // Visitor state. The detail bundle is read with its CREATOR directly behind a presence
            // flag, so no class name comes before it.
            19 -> {
                val guestKind = GuestKind.valueOf(parcel.readString()!!)
                val refreshVisitorListTrigger = parcel.readInt() != 0
                val showDetailBundle =
                    if (parcel.readInt() == 0) null else ShowBraroLixBundle.CREATOR.createFromParcel(parcel)
                VisitorState(guestKind, refreshVisitorListTrigger, showDetailBundle)
            }
            // The bundle's fields are read in a different order from the constructor's parameters:
            // the visitor is read last but passed first.
            20 -> {
                val reservationId = parcel.readString()
                val userId = parcel.readString()
                val isCompleteScreen = parcel.readInt() != 0
                val isAllowedToEdit = parcel.readInt() != 0
                val visitor = parcel.readParcelable<Visitor>(ShowBraroLixBundle::class.java.classLoader)
                ShowBraroLixBundle(visitor, reservationId, userId, isCompleteScreen, isAllowedToEdit)
            }
            // Delete-account state: a required enum, a nullable text and an optional error.
            21 -> {
                val screen = InviteKind.valueOf(parcel.readString()!!)
                val privacyPolicyUrl = parcel.readString()
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                DeleteAccountState(screen, privacyPolicyUrl, error)
            }
            22 -> {
                val introPage = IntroPage.valueOf(parcel.readString()!!)
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                IntroState(introPage, error)
            }
            // The largest layout. Every value is positional, so adding a field means changing the
            // writer and this branch at the same point.
            23 -> {
                val category = Category.valueOf(parcel.readString()!!)
                val accessLevel = AccessLevel.valueOf(parcel.readString()!!)
                // An optional enum: a flag and then, only if non-zero, the name string.
                val inviteMode = if (parcel.readInt() == 0) null else InviteMode.valueOf(parcel.readString()!!)
                val userId = parcel.readString()
                val flowCount = parcel.readInt()
                val flowList = ArrayList<Flow>(flowCount)
                repeat(flowCount) {
                    flowList.add(Flow.CREATOR.createFromParcel(parcel))
                }
                val employeeId = parcel.readString()
                // The same two-int optional int as the user id in branch 10.
                val reservationId = if (parcel.readInt() == 0) null else parcel.readInt()
                val employeeName = parcel.readString()
                val company = parcel.readString()
                val visitDate = parcel.readSerializable() as Date?
                val fromDate = parcel.readString()
                val toDate = parcel.readString()
                val note = parcel.readString()
                val message = parcel.readString()
                // A flag of 0 means a null map. A non-zero flag is followed by the count and then
                // that many key-value string pairs, so a present but empty map is flag 1 followed
                // by count 0.
                val customFields: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    customFields = null
                } else {
                    val fieldCount = parcel.readInt()
                    customFields = LinkedHashMap(fieldCount)
                    repeat(fieldCount) {
                        // The key is read before the value. Reversing them would pair each value
                        // with the next entry's key.
                        customFields[parcel.readString()] = parcel.readString()
                    }
                }
                val showLocationOptions =
                    if (parcel.readInt() == 0) null else PickSingleOptionBundle.CREATOR.createFromParcel(parcel)
                val inviteResult = if (parcel.readInt() == 0) null else InviteResult.CREATOR.createFromParcel(parcel)
                val isECardScreen = parcel.readInt() != 0
                val isCompleteScreen = parcel.readInt() != 0
                val isEmailVisitorScreen = parcel.readInt() != 0
                val isPreRegistrationScreen = parcel.readInt() != 0
                // Unlike customFields, this map has no presence flag, so it is never null. Each
                // entry is a string key followed by an int flag.
                val compCount = parcel.readInt()
                val comps = LinkedHashMap<String?, Boolean>(compCount)
                repeat(compCount) {
                    comps[parcel.readString()] = parcel.readInt() != 0
                }
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                SydaLiaState(
                    category, accessLevel, inviteMode, userId, flowList, employeeId, reservationId,
                    employeeName, company, visitDate, fromDate, toDate, note, message, customFields,
                    showLocationOptions, inviteResult, isECardScreen, isCompleteScreen,
                    isEmailVisitorScreen, isPreRegistrationScreen, comps, error
                )
            }
            // Invite result: a nullable visitor followed by two flags.
            24 -> {
                val invitedVisitor = parcel.readParcelable<Visitor>(InviteResult::class.java.classLoader)
                val isTouchlessSignInAvailable = parcel.readInt() != 0
                val isConsentGiven = parcel.readInt() != 0
                InviteResult(invitedVisitor, isTouchlessSignInAvailable, isConsentGiven)
            }
            // Option bundle: a title, an optional default position, a list of CharSequence, then
            // three callbacks stored as serialized objects.
            25 -> {
                val title = parcel.readString()
                val defaultOptionPosition = if (parcel.readInt() == 0) null else parcel.readInt()
                val optionCount = parcel.readInt()
                val optionList = ArrayList<CharSequence>(optionCount)
                repeat(optionCount) {
                    // TextUtils.CHAR_SEQUENCE_CREATOR reads text written by
                    // TextUtils.writeToParcel, which keeps the spans it supports.
                    optionList.add(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
                }
                // Callbacks arrive only as Java-serialized objects. These casts throw
                // ClassCastException if the stored object is of another type, while null passes
                // through.
                val onSelect = parcel.readSerializable() as pi.k_2?
                val onDismiss = parcel.readSerializable() as pi.a_2?
                val onConfirm = parcel.readSerializable() as pi.a_2?
                PickSingleOptionBundle(title, defaultOptionPosition, optionList, onSelect, onDismiss, onConfirm)
            }
            // Pass view state: an enum, a parcelable list, a string, a date, a nullable
            // destination and an optional error.
            26 -> {
                val reportKind = ReportKind.valueOf(parcel.readString()!!)
                val propertyCount = parcel.readInt()
                val connectedPropertyList = ArrayList<Parcelable?>(propertyCount)
                repeat(propertyCount) {
                    connectedPropertyList.add(parcel.readParcelable<Parcelable>(PassViewState::class.java.classLoader))
                }
                val rotaId = parcel.readString()
                val endOfPassDate = parcel.readSerializable() as Date?
                val destination = parcel.readParcelable<Destination>(PassViewState::class.java.classLoader)
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                PassViewState(reportKind, connectedPropertyList, rotaId, endOfPassDate, destination, error)
            }
            // SSO state has the same seven-field shape as the email branch: an enum, a string, a
            // flag, two strings, a required destination and an optional error.
            27 -> {
                val stateType = SSOStateType.valueOf(parcel.readString()!!)
                val email = parcel.readString()
                val isEnabled = parcel.readInt() != 0
                val title = parcel.readString()
                val message = parcel.readString()
                val destination = OnboardingDestination.valueOf(parcel.readString()!!)
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
                SSOState(stateType, email, isEnabled, title, message, destination, error)
            }
            // Filter state: one required enum and three optional values. showUntilDate is a
            // nullable Boolean in the same two-int form as branch 8.
            28 -> {
                val roomKind = RoomKind.valueOf(parcel.readString()!!)
                val hostFilter = if (parcel.readInt() == 0) null else HostFilter.valueOf(parcel.readString()!!)
                val showUntilDate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // The presence check is written the other way round here, but non-zero still means
                // the enum name follows.
                val statusFilter = if (parcel.readInt() != 0) StatusFilter.valueOf(parcel.readString()!!) else null
                VisitorFilterState(roomKind, hostFilter, showUntilDate, statusFilter)
            }
            else -> {
                // The fallback for every type not listed above: a nullable PendingIntent resolved
                // with q6.a_2's class loader, then a flag.
                val pendingIntent = parcel.readParcelable<PendingIntent>(q6.a_2::class.java.classLoader)
                val isSet = parcel.readInt() != 0
                q6.b_2(pendingIntent, isSet)
            }
        }

    /**
     * Returns an empty array typed as the class that the same type builds in createFromParcel, so
     * reading an array of these yields elements of the right runtime type. Both when blocks must
     * stay in step.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (type) {
            // Each slot starts as null for the caller to fill, and a size of 0 gives an empty
            // array.
            0 -> arrayOfNulls<AttendanceWeekComponentState>(size)
            1 -> arrayOfNulls<EmailState>(size)
            2 -> arrayOfNulls<UserDocumentState>(size)
            // Types 3 to 6 allocate the classes built by the id-driven branches.
            3 -> arrayOfNulls<h6.b_2>(size)
            4 -> arrayOfNulls<h6.e_2>(size)
            5 -> arrayOfNulls<h6.f>(size)
            6 -> arrayOfNulls<h6.g>(size)
            7 -> arrayOfNulls<AttachmentState>(size)
            8 -> arrayOfNulls<ActionMenuState>(size)
            9 -> arrayOfNulls<ScanState>(size)
            10 -> arrayOfNulls<EmployeesComponentState>(size)
            11 -> arrayOfNulls<SignUpState>(size)
            12 -> arrayOfNulls<ReviewState>(size)
            13 -> arrayOfNulls<ExploreComponentState>(size)
            14 -> arrayOfNulls<SydaRoState>(size)
            15 -> arrayOfNulls<OfficeCardComponentState>(size)
            16 -> arrayOfNulls<WelcomeState>(size)
            17 -> arrayOfNulls<CheckInActionMenuState>(size)
            18 -> arrayOfNulls<SplashState>(size)
            19 -> arrayOfNulls<VisitorState>(size)
            20 -> arrayOfNulls<ShowBraroLixBundle>(size)
            21 -> arrayOfNulls<DeleteAccountState>(size)
            22 -> arrayOfNulls<IntroState>(size)
            23 -> arrayOfNulls<SydaLiaState>(size)
            24 -> arrayOfNulls<InviteResult>(size)
            25 -> arrayOfNulls<PickSingleOptionBundle>(size)
            26 -> arrayOfNulls<PassViewState>(size)
            27 -> arrayOfNulls<SSOState>(size)
            // The last listed type. Any other value falls through to the same class that
            // createFromParcel's fallback builds.
            28 -> arrayOfNulls<VisitorFilterState>(size)
            else -> arrayOfNulls<q6.b_2>(size)
        }
}
