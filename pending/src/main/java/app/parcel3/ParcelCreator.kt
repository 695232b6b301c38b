/*
 * Rebuilds parcelable objects from an Android Parcel for thirty types: kinds 0 through 28 each
 * have a branch, and any other kind value yields HelpDestination. createFromParcel branches on
 * kind and reads that type's fields in a fixed order. newArray uses the same kind numbers to
 * return a typed array of nulls. Most branches read plain Parcel values, with an int flag ahead of
 * each optional value and a count ahead of each list; kinds 0 and 20 instead walk id-tagged fields
 * through SafeParcelReader. The read order in each branch must match the order the parcel was
 * written in.
 */
package app.parcel3

import app.visitor.AccessLevel
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.announcement.AnnouncementMenuState
import app.announcement.DeleteAccountType as AttachmentType
import autosignin.AutoSignInState
import autosignin.StatusType
import coil.memory.MemoryCache.Key as CacheKey
import app.callbacks2.CodeType
import app.callbacks2.ImageState
import app.card.Announcement
import app.card.StateError
import app.card.VisitCard
import com.mireno.app.ui.dialogs.solrato.SolraToMode
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.mireno.app.ui.views.PulseView
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Visitor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import app.solrato.SolraToState
import app.solrato.SearchType
import ui.flexbox.FlexboxLayoutParams
import flexbox.FlexboxSavedState
import app.info.ContactRole
import app.info.DefaultInfoState
import app.info.InfoStateType
import locationmodels.PickedLocation
import locationpicker.LocationPickerStateType as LoadState
import app.locationpicker2.LocationPickerState
import app.onboarding2.Destination
import onboardingpermission.OnboardingPermissionState
import app.permission.PermissionCategory
import permission.ui.PermissionKind
import permission.ui.PermissionState
import app.ui.picker.PickerItem
import app.privacypolicy.EmployeeRefType
import app.privacypolicy.PrivacyPolicyState
import app.profile.EditDestination
import app.profile.HelpDestination
import app.profile.HomeDestination
import app.profile.NotificationsDestination
import app.profile.PrivacyDestination
import app.profile.SecurityDestination
import app.profile.SettingsDestination
import safeparcel.SafeParcelReader
import app.toolbar.CalendarSavedState
import visit.VisitState
import app.locationpicker.VisitType
import app.visitor.detail.Availabilities
import app.visitor.detail.RequestType
import app.visitor.detail.BraroLixState
import app.visitor.filter2.HostFilter
import app.visitor.filter2.StatusFilter
import app.visitor.list.VisitorListState
import app.visitor.list.WorkplaceType
import visitor.menu.ScheduleType
import visitor.menu.BraroLixMenuBundle
import visitor.menu.VisitorMenuState

/** Shared [Parcelable.Creator]; [kind] selects which parcelable type it reads and creates arrays of. */
class ParcelCreator(
  val kind: Int
) : Parcelable.Creator<Any?> {
    /**
     * The suppression covers the unchecked cast of the deserialized list in kind 18. Every branch
     * returns, so reaching the lines after the when means kind matched no branch.
     */
    @Suppress("""UNCHECKED_CAST""")
    override fun createFromParcel(parcel: Parcel): Any? {
        // Each branch must consume exactly the bytes of its type. The plain readInt, readFloat and
        // readString calls carry no type tags, so one read too many or too few shifts every later
        // read into the wrong field.
        when (kind) {
            0 -> {
                // validateObjectHeader returns the position where this object's data ends, and the
                // loop below reads fields until the parcel position reaches it.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                // Read fields by id until the end of the object; unknown ids are skipped
                while (parcel.dataPosition() < end) {
                    val r = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header int, so the match compares
                    // those bits with the field id. For example, any header whose low 16 bits
                    // equal 2 selects the bundle field, whatever its upper bits hold.
                    when (r.toChar()){
                        // If field 2 never appears, bundle stays null and BundleData receives
                        // null; if it appears twice, the later value wins.
                        2.toChar() -> bundle = SafeParcelReader.createBundle(parcel, r)
                        else -> SafeParcelReader.skipUnknownField(parcel, r)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return BundleData(bundle)
            }
            // Seven ints, each read as a boolean in constructor order: zero gives false and any
            // other value gives true, so 1 and 7 both read as true.
            1 -> return Availabilities(
                parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0
            )
            // Enum fields are stored by name. valueOf maps the string back to the constant, !!
            // throws if the string read is null, and a name with no matching constant makes
            // valueOf throw IllegalArgumentException. The Visitor below needs no separate flag
            // because readParcelable can itself return null.
            2 -> return BraroLixState(
                RequestType.valueOf(parcel.readString()!!),
              AccessLevel.valueOf(parcel.readString()!!),
              if ((parcel.readInt() != 0)) {
                    // An int flag precedes each optional value. A non-zero flag means the nested
                    // object follows and is read through its own CREATOR; a zero flag means null,
                    // and nothing else is read for this field.
                    Availabilities.CREATOR.createFromParcel(parcel)
                 } else {
                    null
                },
                parcel.readString(),
              parcel.readParcelable<Visitor>(BraroLixState::class.java.getClassLoader()),
              parcel.readString(),
              if (parcel.readInt() != 0) {
                    StateError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
            3 -> return PrivacyPolicyState(
                EmployeeRefType.valueOf(parcel.readString()!!),
              parcel.readString(),
              parcel.readString(),
              if ((parcel.readInt() != 0)) {
                    StateError.CREATOR.createFromParcel(parcel)
                 } else {
                    null
                }
            )
            // VisitorListState has three flagged lists of visitors. Each list, when present, is a
            // count followed by that many readParcelable entries, and the other fields sit between
            // the lists in constructor order.
            4 -> return VisitorListState(
                WorkplaceType.valueOf(parcel.readString()!!),
              AccessLevel.valueOf(parcel.readString()!!),
              if ((parcel.readInt() != 0)) {
                    // The count sets the ArrayList capacity; a negative count makes that
                    // constructor throw IllegalArgumentException.
                    val size = parcel.readInt()
                    val list = ArrayList<Visitor?>(size)
                    var i = 0
                    // The loop runs exactly size times. A size of 0 gives an empty list, not null;
                    // only a zero flag before the count gives null.
                    while (i != size) {
                        // Entries may be null, because readParcelable returns null where a null
                        // was written; the class loader of VisitorListState is used to resolve the
                        // Visitor class.
                        list.add(parcel.readParcelable(VisitorListState::class.java.getClassLoader()))
                        i++
                    }
                    list
                } else {
                    null
                },
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              if ((parcel.readInt() != 0)) {
                    // The filter enum is flagged, so a zero flag gives null rather than a default
                    // constant.
                    HostFilter.valueOf(parcel.readString()!!)
                } else {
                    null
                },
              parcel.readInt() != 0,
              parcel.readInt(),
              parcel.readParcelable<Visitor>(VisitorListState::class.java.getClassLoader()),
              if ((parcel.readInt() != 0)) {
                    val size = parcel.readInt()
                    val list = ArrayList<Visitor?>(size)
                    var i = 0
                    while (i != size) {
                        list.add(parcel.readParcelable(VisitorListState::class.java.getClassLoader()))
                        i++
                    }
                    list
                } else {
                    null
                },
              if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<Visitor?>(size)
                    var i = 0
                    while (i != size) {
                        list.add(parcel.readParcelable(VisitorListState::class.java.getClassLoader()))
                        i++
                    }
                    list
                } else {
                    null
                },
              if (parcel.readInt() != 0) {
                    StatusFilter.valueOf(parcel.readString()!!)
                } else {
                    null
                },
              if (parcel.readInt() != 0) {
                    StateError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
            // Rebuilds a coil memory cache key: the key string, then an entry count, then that
            // many key and value string pairs.
            5 -> {
                val key = parcel.readString()!!
                val mapSize = parcel.readInt()
                val mapData = LinkedHashMap<String, String>(mapSize)
                // With mapSize 0 the range 0..-1 is empty and no pairs are read. Each pair reads
                // its key before its value. A repeated key overwrites the earlier value, and
                // LinkedHashMap keeps insertion order, so entries a=1 then b=2 come back in that
                // order.
                for (i in 0..mapSize - 1) mapData[parcel.readString()!!] = parcel.readString()!!
                return CacheKey(key, mapData)
            }
            6 -> return ImageState(
                CodeType.valueOf(parcel.readString()!!),
              parcel.readString()
            )
            7 -> return AutoSignInState(
                StatusType.valueOf(parcel.readString()!!),
              parcel.readInt() != 0,
              if ((parcel.readInt() != 0)) {
                    StateError.CREATOR.createFromParcel(parcel)
                 } else {
                    null
                }
            )
            // The nested menu bundle is read inline through BraroLixMenuBundle.CREATOR after its
            // presence flag; kind 9 in this creator also builds BraroLixMenuBundle.
            8 -> return VisitorMenuState(
                ScheduleType.valueOf(parcel.readString()!!),
              if ((parcel.readInt() != 0)) {
                    BraroLixMenuBundle.CREATOR.createFromParcel(parcel)
                 } else {
                    null
                }
            )
            // Five booleans stored as ints, in constructor order; any non-zero int gives true.
            9 -> return BraroLixMenuBundle(
                parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0
            )
            // Both strings may be null, since readString returns null where a null string was
            // written.
            10 -> return PickerItem(
                parcel.readString(),
              parcel.readString()
            )
            // Three kinds of optional field appear here: a flagged enum, a flagged Announcement
            // read through its CREATOR, and a VisitCard read through readParcelable, which can
            // return null without a flag.
            11 -> return DefaultInfoState(
                InfoStateType.valueOf(parcel.readString()!!),
              if ((parcel.readInt() != 0)) {
                    ContactRole.valueOf(parcel.readString()!!)
                } else {
                    null
                },
              parcel.readParcelable<VisitCard>(DefaultInfoState::class.java.getClassLoader()),
              if ((parcel.readInt() != 0)) {
                    Announcement.CREATOR.createFromParcel(parcel)
                 } else {
                    null
                },
              parcel.readString(),
              parcel.readString(),
              if (parcel.readInt() != 0) {
                    StateError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
            // The permission enum is flagged and may be null, but the kind enum before it has no
            // flag, so a null name there throws at !!.
            12 -> return PermissionState(
                PermissionKind.valueOf(parcel.readString()!!),
              if (parcel.readInt() != 0) {
                    Permission.valueOf(parcel.readString()!!)
                 } else {
                    null
                },
              parcel.readString(),
              if (parcel.readInt() != 0) {
                    StateError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
            // createStringArrayList reads a count followed by that many strings and returns null
            // when the count is negative, so this list may be null without a flag.
            13 -> return WebState(
                ListingType.valueOf(parcel.readString()!!),
              parcel.readInt() != 0,
              parcel.readString(),
              parcel.createStringArrayList(),
              if ((parcel.readInt() != 0)) {
                    StateError.CREATOR.createFromParcel(parcel)
                 } else {
                    null
                }
            )
            14 -> {
                // Starts from wrap-content width and height and sets default flex values, then
                // overwrites every one of them from the parcel. Width and height are replaced by
                // the last two reads.
                val result = FlexboxLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                result.flexGrow = 0f
                result.flexShrink = 1f
                result.alignSelf = -1
                result.flexBasisPercent = -1f
                result.maxWidth = 16777215
                result.maxHeight = 16777215
                // The read order is flexGrow and flexShrink as floats, alignSelf as an int,
                // flexBasisPercent as a float, then minimum and maximum width and height as ints.
                result.flexGrow = parcel.readFloat()
                result.flexShrink = parcel.readFloat()
                result.alignSelf = parcel.readInt()
                result.flexBasisPercent = parcel.readFloat()
                result.minWidth = parcel.readInt()
                result.minHeight = parcel.readInt()
                result.maxWidth = parcel.readInt()
                result.maxHeight = parcel.readInt()
                // wrapBefore is stored as one byte, not an int; any non-zero byte gives true.
                result.wrapBefore = parcel.readByte() != 0.toByte()
                // Margins follow in bottom, left, right, top order, then height before width.
                // Since all of these are ints, swapping two reads would exchange their values
                // without any error.
                result.bottomMargin = parcel.readInt()
                result.leftMargin = parcel.readInt()
                result.rightMargin = parcel.readInt()
                result.topMargin = parcel.readInt()
                result.height = parcel.readInt()
                result.width = parcel.readInt()
                return result
            }
            // Anchor position, then anchor offset, as two ints on a fresh FlexboxSavedState.
            15 -> {
                val result = FlexboxSavedState()
                result.anchorPosition = parcel.readInt()
                result.anchorOffset = parcel.readInt()
                return result
            }
            // The first enum is DeleteAccountType imported under the name AttachmentType. It is
            // followed by a flagged Announcement and a flagged error.
            16 -> return AnnouncementMenuState(
                AttachmentType.valueOf(parcel.readString()!!),
              if (parcel.readInt() != 0) {
                    Announcement.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
              if ((parcel.readInt() != 0)) {
                    StateError.CREATOR.createFromParcel(parcel)
                 } else {
                    null
                }
            )
            // Two flag-free strings and a boolean sit between the flagged permission and the
            // Destination enum. The Destination enum has no flag, so a null name for it throws at
            // !!.
            17 -> return OnboardingPermissionState(
                PermissionCategory.valueOf(parcel.readString()!!),
              if (parcel.readInt() != 0) {
                    Permission.valueOf(parcel.readString()!!)
                 } else {
                    null
                },
              parcel.readString(),
              parcel.readString(),
              parcel.readInt() != 0,
              Destination.valueOf(parcel.readString()!!),
              if (parcel.readInt() != 0) {
                    StateError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
            18 -> {
                // The constructor receives the parcel and reads from it first, so the fields below
                // come after whatever it consumes.
                val result = CalendarSavedState(parcel)
                result.selectedDates = emptyList()
                // readSerializable deserializes the whole date list as one object, which is then
                // cast to a list of PulseModel.
                result.selectedDates = parcel.readSerializable() as List<PulseView.PulseModel>
                // Two flags follow as single bytes: hasSelection, then isExpanded.
                result.hasSelection = parcel.readByte() != 0.toByte()
                result.isExpanded = parcel.readByte() != 0.toByte()
                return result
            }
            19 -> return VisitState(
                VisitType.valueOf(parcel.readString()!!),
              if ((parcel.readInt() != 0)) {
                    StateError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
            // Uses the same id-tagged walk as kind 0, this time for the twelve GoogleSignInAccount
            // constructor arguments.
            20 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // versionCode and expirationTimeSecs start at 0 and every other field starts at
                // null. The constructor receives these values for any id that never appears.
                var versionCode: Int = 0
                var id: String? = null
                var idToken: String? = null
                var email: String? = null
                var displayName: String? = null
                var photoUrl: Uri? = null
                var serverAuthCode: String? = null
                var expirationTimeSecs: Long = 0L
                var obfuscatedIdentifier: String? = null
                var grantedScopes: ArrayList<Scope>? = null
                var givenName: String? = null
                var familyName: String? = null
                // Read fields by id until the end of the object; unknown ids are skipped
                while (parcel.dataPosition() < end) {
                    val r = parcel.readInt()
                    // Ids 1 through 12 map to the constructor's twelve arguments in order. Any
                    // other id is skipped, so unrecognised fields do not stop the read.
                    when (r.toChar()){
                        1.toChar() -> versionCode = SafeParcelReader.readInt(parcel, r)
                        2.toChar() -> id = SafeParcelReader.createString(parcel, r)
                        3.toChar() -> idToken = SafeParcelReader.createString(parcel, r)
                        4.toChar() -> email = SafeParcelReader.createString(parcel, r)
                        5.toChar() -> displayName = SafeParcelReader.createString(parcel, r)
                        // photoUrl and grantedScopes are nested objects, decoded with the Uri and
                        // Scope creators.
                        6.toChar() -> photoUrl = SafeParcelReader.createParcelable(parcel, r, Uri.CREATOR)
                        7.toChar() -> serverAuthCode = SafeParcelReader.createString(parcel, r)
                        8.toChar() -> expirationTimeSecs = SafeParcelReader.readLong(parcel, r)
                        9.toChar() -> obfuscatedIdentifier = SafeParcelReader.createString(parcel, r)
                        10.toChar() -> grantedScopes = SafeParcelReader.createTypedList(parcel, r, Scope.CREATOR)
                        11.toChar() -> givenName = SafeParcelReader.createString(parcel, r)
                        12.toChar() -> familyName = SafeParcelReader.createString(parcel, r)
                        else -> SafeParcelReader.skipUnknownField(parcel, r)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return GoogleSignInAccount(
                    versionCode,
                  id,
                  idToken,
                  email,
                  displayName,
                  photoUrl,
                  serverAuthCode,
                  expirationTimeSecs,
                  obfuscatedIdentifier,
                  grantedScopes,
                  givenName,
                  familyName
                )
            }
            // Reads every field into a local first and passes them all to the constructor at the
            // end. The locals appear in read order, which is also the constructor's argument
            // order.
            21 -> {
                val searchType = SearchType.valueOf(parcel.readString()!!)
                val mode = if ((parcel.readInt() != 0)) {
                    SolraToMode.valueOf(parcel.readString()!!)
                } else {
                    null
                }
                // Unlike the lists in kind 4, these lists have no presence flag: a count is always
                // read, and the result is never null, only empty when the count is 0.
                val employeeModelsSize = parcel.readInt()
                val employeeModels = ArrayList<EmployeeListModel>(employeeModelsSize)
                var i = 0
                while (i != employeeModelsSize) {
                    // Elements are read inline through EmployeeListModel.CREATOR with no null
                    // marker, so no element can be null.
                    employeeModels.add(EmployeeListModel.CREATOR.createFromParcel(parcel))
                    i++
                }
                val selectedModelsSize = parcel.readInt()
                val selectedModels = ArrayList<EmployeeListModel>(selectedModelsSize)
                i = 0
                while (i != selectedModelsSize) {
                    selectedModels.add(EmployeeListModel.CREATOR.createFromParcel(parcel))
                    i++
                }
                val modelsByKeySize = parcel.readInt()
                val modelsByKey = LinkedHashMap<Int, EmployeeListModel>(modelsByKeySize)
                i = 0
                while (i != modelsByKeySize) {
                    // Each entry reads its int key before its model. A key written twice keeps the
                    // later model, which leaves the map smaller than the count.
                    modelsByKey[parcel.readInt()] = EmployeeListModel.CREATOR.createFromParcel(parcel)
                    i++
                }
                // createStringArrayList returns null for a negative count, so stringList may be
                // null even though the lists around it cannot be.
                val stringList = parcel.createStringArrayList()
                val workplaceGroupsSize = parcel.readInt()
                val workplaceGroups = ArrayList<WorkplaceGroup>(workplaceGroupsSize)
                i = 0
                while (i != workplaceGroupsSize) {
                    workplaceGroups.add(WorkplaceGroup.CREATOR.createFromParcel(parcel))
                    i++
                }
                val employeesSize = parcel.readInt()
                val employees = ArrayList<Employee?>(employeesSize)
                i = 0
                while (i != employeesSize) {
                    // Employees are read with readParcelable and SolraToState's class loader, so
                    // entries may be null, unlike the model lists above.
                    employees.add(parcel.readParcelable(SolraToState::class.java.getClassLoader()))
                    i++
                }
                val employee: Employee? = parcel.readParcelable(SolraToState::class.java.getClassLoader())
                // Two booleans, an Interval read through readParcelable, two strings, two ints and
                // a third string follow, in exactly this order.
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                val interval: Interval? = parcel.readParcelable(SolraToState::class.java.getClassLoader())
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                val firstCount = parcel.readInt()
                val secondCount = parcel.readInt()
                val thirdText = parcel.readString()
                val workplaceGroup = if ((parcel.readInt() != 0)) {
                    WorkplaceGroup.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val error = if ((parcel.readInt() != 0)) {
                    StateError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                return SolraToState(
                    searchType,
                  mode,
                  employeeModels,
                  selectedModels,
                  modelsByKey,
                  stringList,
                  workplaceGroups,
                  employees,
                  employee,
                  firstFlag,
                  secondFlag,
                  interval,
                  firstText,
                  secondText,
                  firstCount,
                  secondCount,
                  thirdText,
                  workplaceGroup,
                  error
                )
            }
            // Uses the same read-then-construct shape as kind 21: a loading enum and a flagged
            // mode, then two unflagged location lists with nullable entries, separated by a string
            // and an int.
            22 -> {
                val loadState = LoadState.valueOf(parcel.readString()!!)
                val mode = if ((parcel.readInt() != 0)) {
                    LocationPickerMode.valueOf(parcel.readString()!!)
                } else {
                    null
                }
                val locationsSize = parcel.readInt()
                val locations = ArrayList<PickedLocation?>(locationsSize)
                var i = 0
                while (i != locationsSize) {
                    locations.add(parcel.readParcelable(LocationPickerState::class.java.getClassLoader()))
                    i++
                }
                val text = parcel.readString()
                val count = parcel.readInt()
                val otherLocationsSize = parcel.readInt()
                val otherLocations = ArrayList<PickedLocation?>(otherLocationsSize)
                i = 0
                while (i != otherLocationsSize) {
                    otherLocations.add(parcel.readParcelable(LocationPickerState::class.java.getClassLoader()))
                    i++
                }
                // Two single locations with a string between them come next, then three booleans.
                // Each location may be null.
                val location: PickedLocation? = parcel.readParcelable(LocationPickerState::class.java.getClassLoader())
                val otherText = parcel.readString()
                val otherLocation: PickedLocation? = parcel.readParcelable(LocationPickerState::class.java.getClassLoader())
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                val thirdFlag = parcel.readInt() != 0
                val error = if ((parcel.readInt() != 0)) {
                    StateError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                return LocationPickerState(
                    loadState,
                  mode,
                  locations,
                  text,
                  count,
                  otherLocations,
                  location,
                  otherText,
                  otherLocation,
                  firstFlag,
                  secondFlag,
                  thirdFlag,
                  error
                )
            }
            // Each profile destination is a shared object instance. Its branch consumes one int,
            // discards it, and returns the same object, so the read position still moves past the
            // four bytes for this value.
            23 -> {
                parcel.readInt()
                return HomeDestination
            }
            24 -> {
                parcel.readInt()
                return SettingsDestination
            }
            25 -> {
                parcel.readInt()
                return EditDestination
            }
            26 -> {
                parcel.readInt()
                return SecurityDestination
            }
            27 -> {
                parcel.readInt()
                return PrivacyDestination
            }
            28 -> {
                parcel.readInt()
                return NotificationsDestination
            }
        }
        // Every kind without a branch, 29 or -1 for example, ends here: one int is consumed and
        // HelpDestination is returned.
        parcel.readInt()
        return HelpDestination
    }
    /**
     * Uses the same kind numbers as createFromParcel, so an array's element type matches the
     * objects that kind creates; every slot starts as null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<BundleData>(size)
            1 -> return arrayOfNulls<Availabilities>(size)
            2 -> return arrayOfNulls<BraroLixState>(size)
            3 -> return arrayOfNulls<PrivacyPolicyState>(size)
            4 -> return arrayOfNulls<VisitorListState>(size)
            5 -> return arrayOfNulls<CacheKey>(size)
            6 -> return arrayOfNulls<ImageState>(size)
            7 -> return arrayOfNulls<AutoSignInState>(size)
            8 -> return arrayOfNulls<VisitorMenuState>(size)
            9 -> return arrayOfNulls<BraroLixMenuBundle>(size)
            10 -> return arrayOfNulls<PickerItem>(size)
            11 -> return arrayOfNulls<DefaultInfoState>(size)
            12 -> return arrayOfNulls<PermissionState>(size)
            13 -> return arrayOfNulls<WebState>(size)
            14 -> return arrayOfNulls<FlexboxLayoutParams>(size)
            15 -> return arrayOfNulls<FlexboxSavedState>(size)
            16 -> return arrayOfNulls<AnnouncementMenuState>(size)
            17 -> return arrayOfNulls<OnboardingPermissionState>(size)
            18 -> return arrayOfNulls<CalendarSavedState>(size)
            19 -> return arrayOfNulls<VisitState>(size)
            20 -> return arrayOfNulls<GoogleSignInAccount>(size)
            21 -> return arrayOfNulls<SolraToState>(size)
            22 -> return arrayOfNulls<LocationPickerState>(size)
            23 -> return arrayOfNulls<HomeDestination>(size)
            24 -> return arrayOfNulls<SettingsDestination>(size)
            25 -> return arrayOfNulls<EditDestination>(size)
            26 -> return arrayOfNulls<SecurityDestination>(size)
            27 -> return arrayOfNulls<PrivacyDestination>(size)
            28 -> return arrayOfNulls<NotificationsDestination>(size)
        }
        // Any kind outside 0 through 28 gets a HelpDestination array, matching the fallback in
        // createFromParcel.
        return arrayOfNulls<HelpDestination>(size)
    }
}
