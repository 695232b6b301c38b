/*
 * Writes the schema's enum and input-object types as GraphQL JSON and reads enum values back, with
 * one class covering many types through an integer selector. Each companion field is a shared
 * instance fixed to one selector, and both fromJson and toJson branch on that number, so a
 * selector means the same type in both directions. Enum selectors read a string and match it
 * against each constant's rawValue, and they write the rawValue back. Input-object selectors throw
 * when read. When written, they emit only names and values with no braces, so a wrapper such as
 * obj(false) supplies the object, as the nested fields here do.
 */
package app.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.date.DateAdapter
import app.schema.AnnouncementAudienceInput
import app.schema.AnnouncementInput
import app.schema.AnnouncementType
import app.schema.Access
import app.schema.ActionType
import app.schema.BeaconIdInput
import app.schema.BeaconInput
import app.schema.CalendarDayStatus
import app.schema.CalendarEventInput
import app.schema.CheckInInput
import app.schema.CheckOutInput
import app.schema.Category
import app.schema.ChannelNameEnum
import app.schema.ChannelStatusType
import app.schema.ChannelType
import app.schema.DeliveryStrings
import app.schema.DocumentAttachmentSignedBlob
import app.schema.EmployeeGroupType
import app.schema.ExtendEventInput
import app.schema.FormFieldInput
import app.schema.GeofenceEventInput
import app.schema.GetDesksByEmailInput
import app.schema.InputFieldDataInput
import app.schema.LocationType
import app.schema.NewInviteInput
import app.schema.Priority
import app.schema.Priority2
import app.schema.SeatType
import app.schema.TimeZoneType
import app.schema.Type2
import app.schema.VisitorStateType
import app.support.AdapterSupport
import app.write.WriteSupport
import java.time.Instant

/**
 * Reads and writes the schema's enums and input types; [selector] picks which one.
 */
class CompositeAdapter(@JvmField val selector: Int) : Adapter<Any> {
  companion object {
    @JvmField
    val actionTypeAdapter = CompositeAdapter(0)
    @JvmField
    val announcementAudienceInputAdapter = CompositeAdapter(1)
    @JvmField
    val channelNameEnumAdapter = CompositeAdapter(2)
    @JvmField
    val channelTypeAdapter = CompositeAdapter(3)
    @JvmField
    val announcementInputAdapter = CompositeAdapter(4)
    @JvmField
    val categoryAdapter = CompositeAdapter(5)
    @JvmField
    val channelStatusTypeAdapter = CompositeAdapter(6)
    @JvmField
    val type2Adapter = CompositeAdapter(7)
    @JvmField
    val announcementTypeAdapter = CompositeAdapter(8)
    @JvmField
    val seatTypeAdapter = CompositeAdapter(9)
    @JvmField
    val beaconIdInputAdapter = CompositeAdapter(10)
    @JvmField
    val beaconInputAdapter = CompositeAdapter(11)
    @JvmField
    val locationTypeAdapter = CompositeAdapter(12)
    @JvmField
    val calendarEventInputAdapter = CompositeAdapter(13)
    @JvmField
    val visitorStateTypeAdapter = CompositeAdapter(14)
    @JvmField
    val calendarDayStatusAdapter = CompositeAdapter(15)
    @JvmField
    val checkInInputAdapter = CompositeAdapter(16)
    @JvmField
    val checkOutInputAdapter = CompositeAdapter(17)
    @JvmField
    val deliveryStringsAdapter = CompositeAdapter(18)
    @JvmField
    val documentAttachmentSignedBlobAdapter = CompositeAdapter(19)
    @JvmField
    val employeeGroupTypeAdapter = CompositeAdapter(20)
    @JvmField
    val timeZoneTypeAdapter = CompositeAdapter(21)
    @JvmField
    val extendEventInputAdapter = CompositeAdapter(22)
    @JvmField
    val formFieldInputAdapter = CompositeAdapter(23)
    @JvmField
    val geofenceEventInputAdapter = CompositeAdapter(24)
    @JvmField
    val getDesksByEmailInputAdapter = CompositeAdapter(25)
    @JvmField
    val inputFieldDataInputAdapter = CompositeAdapter(26)
    /**
     * Selector 27 reads and writes the Priority enum, not Priority2. Priority2 is handled by
     * mapFeatureTypeAdapter below.
     */
    @JvmField
    val priority2Adapter = CompositeAdapter(27)
    @JvmField
    val accessAdapter = CompositeAdapter(28)
    /**
     * Selector 29 has no case of its own. fromJson reaches its else branch and throws, and toJson
     * reaches its else branch and writes a NewInviteInput.
     */
    @JvmField
    val newInviteInputAdapter = CompositeAdapter(29)

    /**
     * The MapFeatureType enum (Priority2 here) by its raw value; a null element is written as null.
     */
    @JvmField
    val mapFeatureTypeAdapter: Adapter<Priority2?> = object : Adapter<Priority2> {
      // This runs only for a non-null token. The nullable() wrapper checks for a JSON null first,
      // skips it and returns null without calling this method, so the !! is not reached on a null
      // value.
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Priority2 =
        Priority2.safeValueOf(reader.nextString()!!)

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Priority2) {
        writer.value(value.rawValue)
      }
    }.nullable()
  }

  // Enums are matched by raw value and fall back to UNKNOWN__; input types cannot be read.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    // The branch chosen here must agree with toJson for the same selector. Any number outside the
    // listed cases, including 29 and negative values, lands in the throwing else branch.
    return when (selector) {
      0 -> {
        // Every enum branch follows this pattern: read one string, scan values() in declaration
        // order and return the first constant whose rawValue equals it. Example: for a string that
        // no constant carries, firstOrNull yields null and the elvis returns ActionType.UNKNOWN__,
        // so an unrecognised value does not throw here.
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        ActionType.values().firstOrNull { it.rawValue == rawValue } ?: ActionType.UNKNOWN__
      }
      // Input types can only be written. Reading selector 1 builds an error through
      // AdapterSupport.outputPositionError and throws it, and so do selectors 4, 10, 11, 13, 16,
      // 17, 19 and 22 through 26.
      1 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      2 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        ChannelNameEnum.values().firstOrNull { it.rawValue == rawValue } ?: ChannelNameEnum.UNKNOWN__
      }
      3 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        ChannelType.values().firstOrNull { it.rawValue == rawValue } ?: ChannelType.UNKNOWN__
      }
      4 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      5 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        Category.values().firstOrNull { it.rawValue == rawValue } ?: Category.UNKNOWN__
      }
      6 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        ChannelStatusType.values().firstOrNull { it.rawValue == rawValue } ?: ChannelStatusType.UNKNOWN__
      }
      7 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        Type2.values().firstOrNull { it.rawValue == rawValue } ?: Type2.UNKNOWN__
      }
      8 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        AnnouncementType.values().firstOrNull { it.rawValue == rawValue } ?: AnnouncementType.UNKNOWN__
      }
      9 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        SeatType.values().firstOrNull { it.rawValue == rawValue } ?: SeatType.UNKNOWN__
      }
      10 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      11 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      12 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        LocationType.values().firstOrNull { it.rawValue == rawValue } ?: LocationType.UNKNOWN__
      }
      13 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      14 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        VisitorStateType.values().firstOrNull { it.rawValue == rawValue } ?: VisitorStateType.UNKNOWN__
      }
      15 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        CalendarDayStatus.values().firstOrNull { it.rawValue == rawValue } ?: CalendarDayStatus.UNKNOWN__
      }
      16 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      17 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      18 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        DeliveryStrings.values().firstOrNull { it.rawValue == rawValue } ?: DeliveryStrings.UNKNOWN__
      }
      19 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      20 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        EmployeeGroupType.values().firstOrNull { it.rawValue == rawValue } ?: EmployeeGroupType.UNKNOWN__
      }
      21 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        TimeZoneType.values().firstOrNull { it.rawValue == rawValue } ?: TimeZoneType.UNKNOWN__
      }
      22 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      23 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      24 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      25 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      26 -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
      27 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        Priority.values().firstOrNull { it.rawValue == rawValue } ?: Priority.UNKNOWN__
      }
      28 -> {
        val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        Access.values().firstOrNull { it.rawValue == rawValue } ?: Access.UNKNOWN__
      }
      else -> throw AdapterSupport.outputPositionError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }
  }

  /**
   * Each branch casts value to the type its selector stands for, so a value of another type fails
   * with ClassCastException at the cast. Enum branches write a single string. Input branches write
   * name/value pairs into an object that an enclosing wrapper has already opened.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    when (selector) {
      // A matched value writes the same string fromJson matched, so it round-trips unchanged. A
      // value that was read as UNKNOWN__ is written with UNKNOWN__'s own rawValue instead of the
      // original string.
      0 -> writer.value((`value` as ActionType).rawValue)
      1 -> {
        // After this bare cast, value is smart-cast to AnnouncementAudienceInput for the rest of
        // the branch.
        value as AnnouncementAudienceInput
        // Optional fields are written only when the property is an Optional.Present. Otherwise both the name
        // and the value are left out of the object.
        if (value.employeeGroupsSelectedByCreator is Optional.Present) {
          writer.name("employeeGroupsSelectedByCreator")
          // Read the chain inside out. present() unwraps Optional.Present, nullable() writes JSON
          // null for a null list, list() writes an array, and NullableStringAdapter writes each
          // element, nulls included. Example: Present(listOf("a", null)) becomes ["a",null], and
          // Present(null) becomes null.
          NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.employeeGroupsSelectedByCreator)
        }
        if (value.employeeIdsSelectedByCreator is Optional.Present) {
          writer.name("employeeIdsSelectedByCreator")
          NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.employeeIdsSelectedByCreator)
        }
        // Present(null) and Absent differ here. Present(null) sends "locationId": null, while
        // Absent leaves the key out entirely.
        if (value.locationId is Optional.Present) {
          writer.name("locationId")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
        }
        writer.name("type")
        // type is always sent, as its raw string, with no adapter in between.
        writer.value(value.type.rawValue)
      }
      2 -> writer.value((`value` as ChannelNameEnum).rawValue)
      3 -> writer.value((`value` as ChannelType).rawValue)
      4 -> {
        value as AnnouncementInput
        writer.name("actions")
        // Each element goes through the selector 0 branch, so the array holds the actions' raw
        // strings.
        CompositeAdapter.actionTypeAdapter.list().toJson(writer, customScalarAdapters, value.actions)
        writer.name("audiences")
        // obj(false) opens and closes a JSON object around each audience, unbuffered, because the
        // selector 1 branch writes only names and values.
        CompositeAdapter.announcementAudienceInputAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.audiences)
        writer.name("channels")
        CompositeAdapter.channelNameEnumAdapter.list().toJson(writer, customScalarAdapters, value.channels)
        if (value.idempotencyKey is Optional.Present) {
          writer.name("idempotencyKey")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.idempotencyKey)
        }
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("takeoverActive")
        // takeoverActive and title carry no Optional check, so both keys are always written. The
        // value inside the Present is written as-is, and a null becomes JSON null.
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.takeoverActive)
        writer.name("title")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        // The announcement type reuses the selector 8 branch, with nullable() and present()
        // wrapped around it, so a present null is written as JSON null.
        CompositeAdapter.announcementTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type as Optional.Present<Any?>)
      }
      5 -> writer.value((`value` as Category).rawValue)
      6 -> writer.value((`value` as ChannelStatusType).rawValue)
      7 -> writer.value((`value` as Type2).rawValue)
      8 -> writer.value((`value` as AnnouncementType).rawValue)
      9 -> writer.value((`value` as SeatType).rawValue)
      10 -> {
        value as BeaconIdInput
        writer.name("major")
        val adapter = IntAdapter
        // writeThenName writes major with the same adapter and then emits the "minor" name, so
        // only the value follows here. Adding writer.name("minor") would name the field twice.
        WriteSupport.writeThenName(value.major, adapter, writer, customScalarAdapters, "minor")
        adapter.toJson(writer, customScalarAdapters, value.minor)
      }
      11 -> {
        value as BeaconInput
        writer.name("id")
        // The JSON key is "id" while the value comes from beaconId. obj(false) wraps the selector
        // 10 output in its own nested object.
        CompositeAdapter.beaconIdInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.beaconId)
        writer.name("proximity")
        // proximity is written as its raw string directly, not through an enum adapter.
        writer.value(value.proximity.rawValue)
        writer.name("rssi")
        IntAdapter.toJson(writer, customScalarAdapters, value.rssi)
      }
      12 -> writer.value((`value` as LocationType).rawValue)
      13 -> {
        value as CalendarEventInput
        // Here endDatetime, roomId, startDatetime and timezone are always written. description,
        // organizer, summary and attendeeEmails appear only when they are Optional.Present.
        if (value.description is Optional.Present) {
          writer.name("description")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
        }
        writer.name("endDatetime")
        // The millisecond count from endDatetime.time becomes an ISO-8601 UTC string. Example:
        // 1500 ms is written as "1970-01-01T00:00:01.500Z". startDatetime below is converted the
        // same way.
        writer.value(Instant.ofEpochMilli(value.endDatetime.time).toString())
        if (value.organizer is Optional.Present) {
          writer.name("organizer")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.organizer)
        }
        writer.name("roomId")
        StringAdapter.toJson(writer, customScalarAdapters, value.roomId)
        writer.name("startDatetime")
        writer.value(Instant.ofEpochMilli(value.startDatetime.time).toString())
        if (value.summary is Optional.Present) {
          writer.name("summary")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.summary)
        }
        // timezone is sent exactly as given. Both datetimes above always end in Z (UTC), so any
        // other zone travels only in this field.
        writer.name("timezone")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
        if (value.attendeeEmails is Optional.Present) {
          writer.name("attendeeEmails")
          NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.attendeeEmails)
        }
      }
      14 -> writer.value((`value` as VisitorStateType).rawValue)
      15 -> writer.value((`value` as CalendarDayStatus).rawValue)
      16 -> {
        value as CheckInInput
        writer.name("calendarEventId")
        // calendarEventId is always sent, while roomId is sent only when it is an Optional.Present. Selector 17
        // writes the same shape.
        AnyAdapter.toJson(writer, customScalarAdapters, value.calendarEventId)
        if (value.roomId is Optional.Present) {
          writer.name("roomId")
          // NullableAnyAdapter lets roomId be Present(null), which writes "roomId": null.
          // AnyAdapter above writes calendarEventId as whatever JSON kind its runtime value maps
          // to, such as a string or a number.
          NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.roomId)
        }
      }
      17 -> {
        value as CheckOutInput
        writer.name("calendarEventId")
        AnyAdapter.toJson(writer, customScalarAdapters, value.calendarEventId)
        if (value.roomId is Optional.Present) {
          writer.name("roomId")
          NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.roomId)
        }
      }
      18 -> writer.value((`value` as DeliveryStrings).rawValue)
      19 -> {
        value as DocumentAttachmentSignedBlob
        writer.name("file")
        // Both fields are required strings, written with no Optional check.
        StringAdapter.toJson(writer, customScalarAdapters, value.file)
        writer.name("userDocumentTemplateAttachmentId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userDocumentTemplateAttachmentId)
      }
      20 -> writer.value((`value` as EmployeeGroupType).rawValue)
      21 -> writer.value((`value` as TimeZoneType).rawValue)
      22 -> {
        value as ExtendEventInput
        writer.name("calendarEventId")
        // Both fields go through AnyAdapter, so their JSON type follows the runtime value.
        // Example: an Int 15 is written as the number 15, and a String "15" as the string "15".
        AnyAdapter.toJson(writer, customScalarAdapters, value.calendarEventId)
        writer.name("minutesToAdd")
        AnyAdapter.toJson(writer, customScalarAdapters, value.minutesToAdd)
      }
      23 -> {
        value as FormFieldInput
        // field and value are both required strings, so each entry always carries two keys.
        writer.name("field")
        StringAdapter.toJson(writer, customScalarAdapters, value.field)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
      }
      24 -> {
        value as GeofenceEventInput
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
        writer.name("shouldCreateInvite")
        BooleanAdapter.toJson(writer, customScalarAdapters, true)
      }
      25 -> {
        value as GetDesksByEmailInput
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        // startTime and endTime are optional strings, written only when Present. locationId and
        // email above are always sent.
        if (value.startTime is Optional.Present) {
          writer.name("startTime")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startTime)
        }
        if (value.endTime is Optional.Present) {
          writer.name("endTime")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endTime)
        }
      }
      // The shape matches FormFieldInput except that the key is "identifier". This branch is the
      // element adapter used for NewInviteInput.userData.
      26 -> {
        value as InputFieldDataInput
        writer.name("identifier")
        StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
      }
      27 -> writer.value((`value` as Priority).rawValue)
      28 -> writer.value((`value` as Access).rawValue)
      else -> {
        // This branch is reached by selector 29 and by any selector not listed above. In every
        // such case value is cast to NewInviteInput.
        value as NewInviteInput
        if (value.additionalGuests is Optional.Present) {
          writer.name("additionalGuests")
          NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.additionalGuests)
        }
        if (value.email is Optional.Present) {
          writer.name("email")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
        }
        if (value.employee is Optional.Present) {
          writer.name("employee")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.employee)
        }
        // expectedArrivalTime, fullName, location and userData are always written. The rest appear
        // only when they are Optional.Present.
        writer.name("expectedArrivalTime")
        // expectedArrivalTime is formatted by DateAdapter.writeDate, not by the Instant conversion
        // used for CalendarEventInput.
        DateAdapter.writeDate(writer, customScalarAdapters, value.expectedArrivalTime)
        writer.name("fullName")
        StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        if (value.inviteId is Optional.Present) {
          writer.name("inviteId")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.inviteId)
        }
        writer.name("location")
        StringAdapter.toJson(writer, customScalarAdapters, value.location)
        // Present(false) still sends false, and Present(null) sends null. Only Absent drops the
        // key.
        if (value.notifyVisitor is Optional.Present) {
          writer.name("notifyVisitor")
          NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.notifyVisitor)
        }
        if (value.phone is Optional.Present) {
          writer.name("phone")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
        }
        if (value.privateNotes is Optional.Present) {
          writer.name("privateNotes")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.privateNotes)
        }
        // reservationEndTime and reservationStartTime are passed through as plain strings, with no
        // date conversion.
        if (value.reservationEndTime is Optional.Present) {
          writer.name("reservationEndTime")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reservationEndTime)
        }
        if (value.reservationStartTime is Optional.Present) {
          writer.name("reservationStartTime")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reservationStartTime)
        }
        writer.name("userData")
        // Each entry goes through inputFieldDataInputAdapter, which writes both identifier and value
        // for every element.
        CompositeAdapter.inputFieldDataInputAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.userData)
      }
    }
  }
}
