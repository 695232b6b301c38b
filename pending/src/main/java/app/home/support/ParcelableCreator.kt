/*
 * Rebuilds objects from a Parcel for one shared Parcelable.Creator. The kind fixed in the
 * constructor chooses both the read sequence and the array element type. Kinds 0 to 20, kind 28
 * and the fallback read plain sequential layouts: ints, strings, Serializable dates, nested
 * parcelables, and a flag int before each optional value. Kinds 21 to 27 read a field-tagged
 * layout through ParcelFieldReader, where fields are matched by id rather than by position.
 * newArray uses the same kind-to-class table, so a creator must be built with the kind that maps
 * to its T in both methods.
 */
package app.home.support

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.card.Announcement
import app.card.AttemptLogItem
import app.card.ScreenRoute
import app.card.StateError
import app.card.VisitCard
import app.card.actions.CardLoadState
import app.card.actions.CardState
import app.models.parcelable.Location2
import announcement.AnnouncementComponentState
import announcement.AnnouncementScreenType
import attendance.help.AttendanceHelpState
import attendance.help.AttendanceHelpType
import checkin.CheckInAttemptLogEntity
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.data.legacy.models.Desk
import melvarex.MelvaRexState
import melvarex.PrimaryLocationState
import app.onboarding.photo.ConfirmProfilePhotoState
import app.onboarding.photo.ConfirmProfilePhotoType
import exit.ExitAction
import measurement.AppSettingRecord
import measurement.BundleHolderA
import measurement.BundleHolderB
import measurement.ConditionalProperty
import measurement.EventBundle
import measurement.EventBundleBuffer
import measurement.EventParam
import safeparcel.ParcelFieldReader
import java.util.ArrayList
import java.util.Date

// Parcelable.Creator shared by several classes; kind selects the class that is read or allocated.
class ParcelableCreator<T>(val kind: Int) :
  Parcelable.Creator<T> {

  /**
   * Each branch must read values in exactly the order the matching writeToParcel wrote them,
   * because one extra or missing read shifts every later value. Each class's CREATOR passes its
   * own kind number (ZalreRo passes 0). Any kind outside 0..28 builds
   * ConfirmProfilePhotoState.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createFromParcel(source: Parcel): T = when (kind) {
    // ZalreRo's own CREATOR reads this same single class-tagged parcelable, so both readers match
    // what ZalreRo.writeToParcel writes. ZalreRo's class loader is used to resolve the ScreenRoute
    // class named in the parcel.
    0 -> {
      val dataItem =
        source.readParcelable<ScreenRoute>(ZalreRo::class.java.classLoader)
      ZalreRo(dataItem)
    }
    1 -> {
      // A count int comes before the items, and each item carries its own class-name prefix, so
      // the elements may be of different Parcelable classes. A count of 0 gives an empty list, and
      // a negative count makes the ArrayList constructor throw IllegalArgumentException.
      val size = source.readInt()
      val items = ArrayList<Parcelable?>(size)
      for (i in 0 until size) {
        items.add(source.readParcelable<Parcelable>(VisitorInputs::class.java.classLoader))
      }
      VisitorInputs(items)
    }
    // Kinds 3, 5, 7, 8, 11, 13 and 15 use the same marker-only read. The int's value is ignored,
    // but without the read that int would be left for whatever is read next from this parcel.
    2 -> {
      // Singletons only skip the marker int that was written for them.
      source.readInt()
      FragmentResult
    }
    3 -> {
      source.readInt()
      CloseScreen
    }
    4 -> {
      // Reading through MapNavigationArguments.CREATOR takes the fields in place with no
      // class-name prefix, unlike readParcelable, so the writer must have written them directly.
      val mapsArgument =
        MapNavigationArguments.CREATOR.createFromParcel(source)
      Maps(mapsArgument)
    }
    5 -> {
      source.readInt()
      OpenDashboard
    }
    6 -> {
      val visitCard =
        source.readParcelable<VisitCard>(CardNav::class.java.classLoader)
      // Optional int as a flag followed by a value. Example: the ints 1, 3 give 3 and consume two
      // ints, while a single 0 gives null and consumes one int.
      val selectedCardPosition = when (source.readInt()) {
        0 -> null
        else -> source.readInt()
      }
      // visitCardSize's flag is read only after selectedCardPosition's value, so swapping these
      // two blocks would misread both.
      val visitCardSize = when (source.readInt()) {
        0 -> null
        else -> source.readInt()
      }
      CardNav(visitCard, selectedCardPosition, visitCardSize)
    }
    7 -> {
      source.readInt()
      OpenLocation
    }
    8 -> {
      source.readInt()
      UndoLastPunch
    }
    9 -> {
      // The same count-then-items pattern as kind 1, typed as Desk. A count of 0 gives an empty
      // list.
      val desksSize = source.readInt()
      val desks = ArrayList<Desk?>(desksSize)
      for (i in 0 until desksSize) {
        desks.add(source.readParcelable<Desk>(Back::class.java.classLoader))
      }
      Back(desks)
    }
    10 -> {
      // readSerializable gives null when null was written, and the nullable cast passes that
      // through. Any non-Date object here throws ClassCastException.
      val lastPolled = source.readSerializable() as Date?
      Schedule(lastPolled)
    }
    11 -> {
      source.readInt()
      ResumePunch
    }
    12 -> {
      val dataItem =
        Announcement.CREATOR.createFromParcel(source)
      SentLog(dataItem)
    }
    13 -> {
      source.readInt()
      ReturnLast
    }
    14 -> {
      // The date is read before the desk even though the constructor takes the desk first, because
      // the read order follows the parcel rather than the parameter order.
      val lastPolled = source.readSerializable() as Date?
      val desk = source.readParcelable<Desk>(ViewDesk::class.java.classLoader)
      ViewDesk(desk, lastPolled)
    }
    15 -> {
      source.readInt()
      SearchDesk
    }
    16 -> {
      // readString may return null, and AttemptLog receives that null unchanged.
      val url = source.readString()
      AttemptLog(url)
    }
    17 -> {
      // Enum values travel by name. A null string fails on !! with NullPointerException, and a
      // name that is not in PrimaryLocationState makes valueOf throw IllegalArgumentException.
      val state = PrimaryLocationState.valueOf(source.readString()!!)
      val location =
        source.readParcelable<Location2>(MelvaRexState::class.java.classLoader)
      val exit = ExitAction.valueOf(source.readString()!!)
      // Optional StateError: a zero flag means null and nothing more is read. Any other flag is
      // followed by the StateError fields, read in place through its CREATOR.
      val errorByField = when (source.readInt()) {
        0 -> null
        else -> StateError.CREATOR.createFromParcel(source)
      }
      MelvaRexState(state, location, exit, errorByField)
    }
    18 -> {
      val state = AttendanceHelpType.valueOf(source.readString()!!)
      val lastPunch = source.readSerializable() as Date?
      val lastNormalizedPunch = source.readSerializable() as Date?
      val minutesForDisplay = source.readDouble()
      // These three ints have the same type and no tags, so swapping any two of these reads would
      // quietly assign each other's values.
      val missedPunches = source.readInt()
      val consecutiveAttempts = source.readInt()
      val cumulativeAttempts = source.readInt()
      val errorByField = when (source.readInt()) {
        0 -> null
        else -> StateError.CREATOR.createFromParcel(source)
      }
      AttendanceHelpState(
        state,
        lastPunch,
        lastNormalizedPunch,
        minutesForDisplay,
        missedPunches,
        consecutiveAttempts,
        cumulativeAttempts,
        errorByField
      )
    }
    19 -> {
      // id is a plain int with no flag, unlike userId and locationId, which each take a flag int
      // and then, only when that flag is nonzero, the value.
      val id = source.readInt()
      val userId = when (source.readInt()) {
        0 -> null
        else -> source.readInt()
      }
      val locationId = when (source.readInt()) {
        0 -> null
        else -> source.readInt()
      }
      val event = source.readString()
      val timestamp = source.readSerializable() as Date?
      val state = when (source.readInt()) {
        // Optional enum: a zero flag gives null without reading a name. Otherwise a name string
        // follows and is matched against AttemptLogItem.
        0 -> null
        else -> AttemptLogItem.valueOf(source.readString()!!)
      }
      CheckInAttemptLogEntity(
        id,
        userId,
        locationId,
        event,
        timestamp,
        state
      )
    }
    20 -> {
      val state = CardLoadState.valueOf(source.readString()!!)
      val card = source.readParcelable<VisitCard>(CardState::class.java.classLoader)
      // first and second are consecutive untagged ints, so both are read even when the card is
      // null.
      val first = source.readInt()
      val second = source.readInt()
      val text = source.readString()
      val date = source.readSerializable() as Date?
      val errorByField = when (source.readInt()) {
        0 -> null
        else -> StateError.CREATOR.createFromParcel(source)
      }
      CardState(state, card, first, second, text, date, errorByField)
    }
    21 -> {
      // From here through kind 27 the layout is field-tagged. readHeader returns the data position
      // where this object's fields end, and the loop reads one field header at a time until
      // dataPosition reaches that position.
      val end = ParcelFieldReader.readHeader(source)
      var event: String? = null
      var expired: String? = null
      var startingSurveyQuestions: EventParam? = null
      // A field absent from the parcel keeps its initial value here, e.g. startDate stays 0 and
      // key stays false.
      var startDate = 0L
      var key = false
      var label: String? = null
      var specificFormats: EventBundle? = null
      var weight = 0L
      var visitorAccess: EventBundle? = null
      var maxLength = 0L
      var defaultDelete: EventBundle? = null
      // Field order in the parcel does not matter because each value is matched by id. Ids with no
      // branch, such as 1, go to skipUnknownField.
      while (source.dataPosition() < end) {
        val header = source.readInt()
        // The low 16 bits of a field header carry the field id.
        when (header and 0xFFFF) {
          // Example: a header whose low 16 bits equal 2 fills event. The whole header, not just
          // the id, is passed on to the reader.
          2 -> event = ParcelFieldReader.readString(source, header)
          3 -> expired = ParcelFieldReader.readString(source, header)
          4 -> startingSurveyQuestions =
            ParcelFieldReader.readParcelable(source, header, EventParam.CREATOR) as EventParam?
          5 -> startDate = ParcelFieldReader.readLong(source, header)
          6 -> key = ParcelFieldReader.readBoolean(source, header)
          7 -> label = ParcelFieldReader.readString(source, header)
          8 -> specificFormats =
            ParcelFieldReader.readParcelable(source, header, EventBundle.CREATOR) as EventBundle?
          9 -> weight = ParcelFieldReader.readLong(source, header)
          10 -> visitorAccess =
            ParcelFieldReader.readParcelable(source, header, EventBundle.CREATOR) as EventBundle?
          11 -> maxLength = ParcelFieldReader.readLong(source, header)
          12 -> defaultDelete =
            ParcelFieldReader.readParcelable(source, header, EventBundle.CREATOR) as EventBundle?
          else -> ParcelFieldReader.skipUnknownField(source, header)
        }
      }
      ParcelFieldReader.ensureAtEnd(source, end)
      ConditionalProperty(
        event,
        expired,
        startingSurveyQuestions,
        startDate,
        key,
        label,
        specificFormats,
        weight,
        visitorAccess,
        maxLength,
        defaultDelete
      )
    }
    22 -> {
      // BundleHolderA takes its bundle from field id 1, while BundleHolderB in kind 23 uses id 2.
      // A bundle tagged with the other id goes to skipUnknownField, and the holder gets null.
      val end = ParcelFieldReader.readHeader(source)
      var bundle: Bundle? = null
      while (source.dataPosition() < end) {
        val header = source.readInt()
        when (header and 0xFFFF) {
          1 -> bundle = ParcelFieldReader.readBundle(source, header)
          else -> ParcelFieldReader.skipUnknownField(source, header)
        }
      }
      ParcelFieldReader.ensureAtEnd(source, end)
      BundleHolderA(bundle)
    }
    23 -> {
      val end = ParcelFieldReader.readHeader(source)
      var bundle: Bundle? = null
      while (source.dataPosition() < end) {
        val header = source.readInt()
        when (header and 0xFFFF) {
          2 -> bundle = ParcelFieldReader.readBundle(source, header)
          else -> ParcelFieldReader.skipUnknownField(source, header)
        }
      }
      ParcelFieldReader.ensureAtEnd(source, end)
      BundleHolderB(bundle)
    }
    24 -> {
      val end = ParcelFieldReader.readHeader(source)
      var created: String? = null
      var today: BundleHolderB? = null
      var name: String? = null
      var groupBy = 0L
      while (source.dataPosition() < end) {
        val header = source.readInt()
        when (header and 0xFFFF) {
          2 -> created = ParcelFieldReader.readString(source, header)
          // The nested holder is read through BundleHolderB.CREATOR and cast, so a null result
          // leaves today null.
          3 -> today =
            ParcelFieldReader.readParcelable(source, header, BundleHolderB.CREATOR) as BundleHolderB?
          4 -> name = ParcelFieldReader.readString(source, header)
          5 -> groupBy = ParcelFieldReader.readLong(source, header)
          else -> ParcelFieldReader.skipUnknownField(source, header)
        }
      }
      ParcelFieldReader.ensureAtEnd(source, end)
      EventBundle(
        created,
        today,
        name,
        groupBy
      )
    }
    25 -> {
      val end = ParcelFieldReader.readHeader(source)
      var sortValue: String? = null
      var value = 0L
      // value and request start at zero, so a parcel that carries only field 1 builds an
      // AppSettingRecord with 0L and 0 for them.
      var request = 0
      while (source.dataPosition() < end) {
        val header = source.readInt()
        when (header and 0xFFFF) {
          1 -> sortValue = ParcelFieldReader.readString(source, header)
          2 -> value = ParcelFieldReader.readLong(source, header)
          3 -> request = ParcelFieldReader.readInt(source, header)
          else -> ParcelFieldReader.skipUnknownField(source, header)
        }
      }
      ParcelFieldReader.ensureAtEnd(source, end)
      AppSettingRecord(
        sortValue,
        value,
        request
      )
    }
    26 -> {
      val end = ParcelFieldReader.readHeader(source)
      var instantRequest = 0
      var method: String? = null
      var legacyFormat = 0L
      // systemAlert, authenticatedUrl and media are boxed so that an absent or zero-sized field
      // stays null and is not confused with a stored zero.
      var systemAlert: Long? = null
      var authenticatedUrl: Float? = null
      var clientSecret: String? = null
      var maxPageSize: String? = null
      var media: Double? = null
      while (source.dataPosition() < end) {
        val header = source.readInt()
        when (header and 0xFFFF) {
          1 -> instantRequest = ParcelFieldReader.readInt(source, header)
          2 -> method = ParcelFieldReader.readString(source, header)
          3 -> legacyFormat = ParcelFieldReader.readLong(source, header)
          4 -> {
            // A zero-sized field stands for null.
            val size = ParcelFieldReader.readSize(source, header)
            // Example: size 8 passes checkSize against the expected 8, and one long is read. Size
            // 0 leaves systemAlert null and reads nothing more.
            if (size == 0) {
              systemAlert = null
            } else {
              ParcelFieldReader.checkSize(source, size, 8)
              systemAlert = source.readLong()
            }
          }
          5 -> authenticatedUrl = ParcelFieldReader.readFloatObject(source, header)
          6 -> clientSecret = ParcelFieldReader.readString(source, header)
          7 -> maxPageSize = ParcelFieldReader.readString(source, header)
          8 -> {
            val size = ParcelFieldReader.readSize(source, header)
            if (size == 0) {
              media = null
            } else {
              ParcelFieldReader.checkSize(source, size, 8)
              // media uses the same size test, with 8 as the expected size for a double.
              media = source.readDouble()
            }
          }
          else -> ParcelFieldReader.skipUnknownField(source, header)
        }
      }
      ParcelFieldReader.ensureAtEnd(source, end)
      EventParam(
        instantRequest,
        method,
        legacyFormat,
        systemAlert,
        authenticatedUrl,
        clientSecret,
        maxPageSize,
        media
      )
    }
    27 -> {
      val end = ParcelFieldReader.readHeader(source)
      var cursor: String? = null
      var DefaultConstructorMarker: String? = null
      var value: String? = null
      var abstractColumn: String? = null
      var websiteId = 0L
      var event = 0L
      var screenName: String? = null
      // Several defaults are not zero. showWarningDialog and processVerboseOutput start true,
      // superInterfaceNames starts at 100 and object1 at -2147483648L, and type, requiresAdvance,
      // location and effectiveDate start as the empty string. A missing field therefore does not
      // always mean zero, false or null.
      var showWarningDialog = true
      var stopAtUsageLimit = false
      var object1 = -2147483648L
      var searchString: String? = null
      var searchName = 0L
      var timeWindowDays = 0L
      var courseId = 0
      var processVerboseOutput = true
      var containsYearAndMonth = false
      var subtitle: String? = null
      var isRecommended: Boolean? = null
      var objectValue = 0L
      var stringList: ArrayList<String>? = null
      var searchGroupName: String? = null
      var type: String? = ""
      var requiresAdvance: String? = ""
      var filterTime: String? = null
      var maxCapacityReached = false
      var maxLimit = 0L
      var superInterfaceNames = 100
      var location: String? = ""
      var maxVisitorsPerDesk = 0
      var mainMapSettings = 0L
      var label: String? = null
      var effectiveDate: String? = ""
      while (source.dataPosition() < end) {
        val header = source.readInt()
        // Ids 17, 20 and 33 have no branch, so those fields are skipped, like any id above 36.
        when (header and 0xFFFF) {
          2 -> cursor = ParcelFieldReader.readString(source, header)
          3 -> DefaultConstructorMarker = ParcelFieldReader.readString(source, header)
          4 -> value = ParcelFieldReader.readString(source, header)
          5 -> abstractColumn = ParcelFieldReader.readString(source, header)
          6 -> websiteId = ParcelFieldReader.readLong(source, header)
          7 -> event = ParcelFieldReader.readLong(source, header)
          8 -> screenName = ParcelFieldReader.readString(source, header)
          9 -> showWarningDialog = ParcelFieldReader.readBoolean(source, header)
          10 -> stopAtUsageLimit = ParcelFieldReader.readBoolean(source, header)
          11 -> object1 = ParcelFieldReader.readLong(source, header)
          12 -> searchString = ParcelFieldReader.readString(source, header)
          13 -> searchName = ParcelFieldReader.readLong(source, header)
          14 -> timeWindowDays = ParcelFieldReader.readLong(source, header)
          15 -> courseId = ParcelFieldReader.readInt(source, header)
          16 -> processVerboseOutput = ParcelFieldReader.readBoolean(source, header)
          18 -> containsYearAndMonth = ParcelFieldReader.readBoolean(source, header)
          19 -> subtitle = ParcelFieldReader.readString(source, header)
          21 -> {
            // A zero-sized field stands for null.
            val size = ParcelFieldReader.readSize(source, header)
            if (size == 0) {
              isRecommended = null
            } else {
              // Example: size 4 passes the check, then the int 1 gives true and 0 gives false. Any
              // nonzero int counts as true.
              ParcelFieldReader.checkSize(source, size, 4)
              isRecommended = source.readInt() != 0
            }
          }
          22 -> objectValue = ParcelFieldReader.readLong(source, header)
          // The list read here replaces stringList as a whole. With no field 23, stringList stays
          // null.
          23 -> stringList = ParcelFieldReader.readStringList(source, header)
          24 -> searchGroupName = ParcelFieldReader.readString(source, header)
          25 -> type = ParcelFieldReader.readString(source, header)
          26 -> requiresAdvance = ParcelFieldReader.readString(source, header)
          27 -> filterTime = ParcelFieldReader.readString(source, header)
          28 -> maxCapacityReached = ParcelFieldReader.readBoolean(source, header)
          29 -> maxLimit = ParcelFieldReader.readLong(source, header)
          30 -> superInterfaceNames = ParcelFieldReader.readInt(source, header)
          31 -> location = ParcelFieldReader.readString(source, header)
          32 -> maxVisitorsPerDesk = ParcelFieldReader.readInt(source, header)
          34 -> mainMapSettings = ParcelFieldReader.readLong(source, header)
          35 -> label = ParcelFieldReader.readString(source, header)
          36 -> effectiveDate = ParcelFieldReader.readString(source, header)
          else -> ParcelFieldReader.skipUnknownField(source, header)
        }
      }
      ParcelFieldReader.ensureAtEnd(source, end)
      EventBundleBuffer(
        cursor,
        DefaultConstructorMarker,
        value,
        abstractColumn,
        websiteId,
        event,
        screenName,
        showWarningDialog,
        stopAtUsageLimit,
        object1,
        searchString,
        searchName,
        timeWindowDays,
        courseId,
        processVerboseOutput,
        containsYearAndMonth,
        subtitle,
        isRecommended,
        objectValue,
        stringList,
        searchGroupName,
        type,
        requiresAdvance,
        filterTime,
        maxCapacityReached,
        maxLimit,
        superInterfaceNames,
        location,
        maxVisitorsPerDesk,
        mainMapSettings,
        label,
        effectiveDate
      )
    }
    28 -> {
      // After the enum name come a count, that many class-tagged parcelables forming filtersList,
      // then one class-tagged Destination and the optional StateError.
      val screenType = AnnouncementScreenType.valueOf(source.readString()!!)
      val size = source.readInt()
      val filtersList = ArrayList<Parcelable?>(size)
      for (i in 0 until size) {
        filtersList.add(
          source.readParcelable<Parcelable>(
            AnnouncementComponentState::class.java.classLoader
          )
        )
      }
      // Declared as Destination, the base class that ZalreRo extends, so the class named in the
      // parcel decides which subclass is built.
      val headerText = source.readParcelable<Destination>(
        AnnouncementComponentState::class.java.classLoader
      )
      val dnStack = when (source.readInt()) {
        0 -> null
        else -> StateError.CREATOR.createFromParcel(source)
      }
      AnnouncementComponentState(
        screenType,
        filtersList,
        headerText,
        dnStack
      )
    }
    else -> {
      // Fallback for any kind not listed: an enum name, a class-tagged Uri, a string that may be
      // null, and the optional StateError.
      val type = ConfirmProfilePhotoType.valueOf(source.readString()!!)
      val thumbnailUri = source.readParcelable<Uri>(
        ConfirmProfilePhotoState::class.java.classLoader
      )
      val totalBookingCount = source.readString()
      val log = when (source.readInt()) {
        0 -> null
        else -> StateError.CREATOR.createFromParcel(source)
      }
      ConfirmProfilePhotoState(
        type,
        thumbnailUri,
        totalBookingCount,
        log
      )
    }
  } as T

  /**
   * Returns a typed array of nulls whose element class follows the same kind table as
   * createFromParcel, including the ConfirmProfilePhotoState fallback. The cast to Array<T?> is
   * unchecked, so the kind given to the constructor has to match T.
   */
  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<T?> = when (kind) {
    0 -> arrayOfNulls<ZalreRo>(size)
    1 -> arrayOfNulls<VisitorInputs>(size)
    2 -> arrayOfNulls<FragmentResult>(size)
    3 -> arrayOfNulls<CloseScreen>(size)
    4 -> arrayOfNulls<Maps>(size)
    5 -> arrayOfNulls<OpenDashboard>(size)
    6 -> arrayOfNulls<CardNav>(size)
    7 -> arrayOfNulls<OpenLocation>(size)
    8 -> arrayOfNulls<UndoLastPunch>(size)
    9 -> arrayOfNulls<Back>(size)
    10 -> arrayOfNulls<Schedule>(size)
    11 -> arrayOfNulls<ResumePunch>(size)
    12 -> arrayOfNulls<SentLog>(size)
    13 -> arrayOfNulls<ReturnLast>(size)
    14 -> arrayOfNulls<ViewDesk>(size)
    15 -> arrayOfNulls<SearchDesk>(size)
    16 -> arrayOfNulls<AttemptLog>(size)
    17 -> arrayOfNulls<MelvaRexState>(size)
    18 -> arrayOfNulls<AttendanceHelpState>(size)
    19 -> arrayOfNulls<CheckInAttemptLogEntity>(size)
    20 -> arrayOfNulls<CardState>(size)
    21 -> arrayOfNulls<ConditionalProperty>(size)
    22 -> arrayOfNulls<BundleHolderA>(size)
    23 -> arrayOfNulls<BundleHolderB>(size)
    24 -> arrayOfNulls<EventBundle>(size)
    25 -> arrayOfNulls<AppSettingRecord>(size)
    26 -> arrayOfNulls<EventParam>(size)
    27 -> arrayOfNulls<EventBundleBuffer>(size)
    28 -> arrayOfNulls<AnnouncementComponentState>(size)
    else -> arrayOfNulls<ConfirmProfilePhotoState>(size)
  } as Array<T?>
}
