/*
 * Converts a visit JSON object into an EntryFragment and back. fromReader maps each key to its
 * index in visitFieldNames and decodes it with a matching adapter. Nested objects go through
 * ContactAdapter, LocationAdapter, LargeAdapter, FieldValueAdapter2, UserProfileAdapter and
 * FlowAdapter2, each wrapped by obj, and dates go through DateAdapter. Required values are
 * asserted with !! when building the result. write emits the same fourteen keys in list order,
 * using the same adapter chains, so its output matches what fromReader reads.
 */
package app.graphql.fragment

import app.date.DateAdapter
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the visit fields of [EntryFragment] as JSON.
 */
public abstract class VisitDataAdapter : Adapter<EntryFragment> {
  public companion object {
    /**
     * Fourteen names whose indices are the when branches in fromReader. The order must match those
     * branches.
     */
    public val visitFieldNames: List<String>

    public fun fromReader(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): EntryFragment {
      // All locals start null, so after the loop a null tells that a required key was absent or
      // its value was null.
      var visitValue_id: String? = null
      var visitValue_employee: Employee3? = null
      var visitValue_location: Location? = null
      var visitValue_passportStamp: PassportStamp? = null
      var visitValue_photoUrl: String? = null
      var visitValue_signedInAt: Date? = null
      var visitValue_signedInVia: String? = null
      var visitValue_signedOutAt: Date? = null
      var visitValue_userData: List<UserDatum>? = null
      var visitValue_visitor: Visitor? = null
      var visitValue_flow: Flow? = null
      var visitValue_isDelivery: Boolean? = null
      var visitValue_agreementRefused: Boolean? = null
      var visitValue_nda: String? = null
      // The loop ends on the first index outside 0..13.
      while (true) {
        when (reader.selectName(visitFieldNames)) {
          0 -> visitValue_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable lets employee be JSON null, and obj opens and closes the nested contact
          // object around ContactAdapter.
          1 -> visitValue_employee =
              ContactAdapter.obj(false).nullable().fromJson(reader,
              customScalarAdapters)

          2 -> visitValue_location =
              LocationAdapter.obj(false).nullable().fromJson(reader,
              customScalarAdapters)

          3 -> visitValue_passportStamp =
              LargeAdapter.obj(false).nullable().fromJson(reader,
              customScalarAdapters)

          4 -> visitValue_photoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // signedInAt uses DateAdapter without nullable, so a JSON null here is not accepted,
          // unlike signedOutAt below.
          5 -> visitValue_signedInAt = DateAdapter.fromJson(reader, customScalarAdapters)

          6 -> visitValue_signedInVia = StringAdapter.fromJson(reader,
              customScalarAdapters)

          7 -> visitValue_signedOutAt =
              DateAdapter.nullable().fromJson(reader, customScalarAdapters)

          // userData must be an array, since it has no nullable wrapper. Each element is an object
          // read by FieldValueAdapter2, and an empty array gives an empty list.
          8 -> visitValue_userData =
              FieldValueAdapter2.obj(false).list().fromJson(reader,
              customScalarAdapters)

          // visitor is the only nested object without nullable, so it must be present and
          // non-null.
          9 -> visitValue_visitor =
              UserProfileAdapter.obj(false).fromJson(reader, customScalarAdapters)
          // The explicit Flow type argument on obj states the adapter's type. nullable makes a
          // JSON null give a null flow.
          10 -> visitValue_flow =
              FlowAdapter2.obj<Flow>(false).nullable().fromJson(reader, customScalarAdapters)

          // isDelivery is a required boolean, while agreementRefused on the next key may be null.
          11 -> visitValue_isDelivery = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> visitValue_agreementRefused = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> visitValue_nda = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, signedInAt, signedInVia, userData, visitor and isDelivery are forced with !!, so
      // missing any of them throws. userData is copied into a new ArrayList.
      return EntryFragment(
        id = visitValue_id!!,
        employee = visitValue_employee,
        location = visitValue_location,
        passportStamp = visitValue_passportStamp,
        photoUrl = visitValue_photoUrl,
        signedInAt = visitValue_signedInAt!!,
        signedInVia = visitValue_signedInVia!!,
        signedOutAt = visitValue_signedOutAt,
        userData = ArrayList(visitValue_userData!!),
        visitor = visitValue_visitor!!,
        flow = visitValue_flow,
        isDelivery = visitValue_isDelivery!!,
        agreementRefused = visitValue_agreementRefused,
        nda = visitValue_nda
      )
    }

    /**
     * Writes every key, including nullable ones, so a null field is written as a JSON null rather
     * than being left out. The caller opens and closes the object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EntryFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("employee")
      ContactAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.employee)

      writer.name("location")
      LocationAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.location)

      writer.name("passportStamp")
      LargeAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.passportStamp)

      writer.name("photoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.photoUrl)
      writer.name("signedInAt")
      // Dates are written through the same DateAdapter that fromReader reads with, so the string
      // format matches in both directions.
      DateAdapter.toJson(writer, customScalarAdapters, value.signedInAt)
      writer.name("signedInVia")
      StringAdapter.toJson(writer, customScalarAdapters, value.signedInVia)
      writer.name("signedOutAt")
      DateAdapter.nullable().toJson(writer, customScalarAdapters,
          value.signedOutAt)

      writer.name("userData")
      // The list is written as an array of objects, one per entry, through FieldValueAdapter2.
      FieldValueAdapter2.obj(false).list().toJson(writer,
          customScalarAdapters, value.userData)

      writer.name("visitor")
      UserProfileAdapter.obj(false).toJson(writer,
          customScalarAdapters, value.visitor)

      writer.name("flow")
      FlowAdapter2.obj<Flow>(false).nullable().toJson(writer, customScalarAdapters,
          value.flow)

      writer.name("isDelivery")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDelivery)
      writer.name("agreementRefused")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.agreementRefused)

      writer.name("nda")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nda)
    }

    /**
     * Runs on first use of the companion, so visitFieldNames is set before fromReader calls
     * selectName with it.
     */
    init {
      visitFieldNames = listOf("id", "employee", "location", "passportStamp", "photoUrl",
          "signedInAt", "signedInVia", "signedOutAt", "userData", "visitor", "flow", "isDelivery",
          "agreementRefused", "nda")
    }
  }
}
