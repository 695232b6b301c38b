/*
 * Converts LiveMapResponse.Resource to and from a JSON object through Moshi, using delegate
 * adapters taken from the Moshi instance once, at construction. toJson writes all thirteen keys in
 * a fixed order, and fromJson accepts them in any order, matches them through options and skips
 * unknown keys. In fromJson, id, name, resourceTypeId, floorId, availabilityStatus and amenities
 * fail on an explicit null or on absence, while the other fields may be null. Reading assignedTo,
 * reservationId or reservedFor clears a mask bit. If any of those three is absent, a
 * default-argument constructor found by reflection and cached in constructorRef is called with the
 * mask.
 */
package com.mireno.services.apis.responses

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveMapResponse_ResourceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveMapResponse.Resource>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so the when
   * branches and the mask bit numbers depend on this order. Reordering or inserting a name shifts
   * them all.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "geometry",
      "resourceTypeId",
      "neighborhoodId",
      "floorId",
      "assignedTo",
      "availabilityStatus",
      "reservationId",
      "reservedFor",
      "amenities",
      "featureId",
      "notes"
  )

  /**
   * One adapter serves all four non-null String fields (id, name, resourceTypeId, floorId), even
   * though the field name passed is "id".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableGeometryAdapter: JsonAdapter<LiveMapResponse.Geometry?> =
      moshi.adapter(LiveMapResponse.Geometry::class.java, emptySet(), "geometry")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "neighborhoodId")

  /**
   * Serves both assignedTo and reservedFor; how a Uri maps to JSON is left to whatever adapter the
   * Moshi instance supplies for Uri.
   */
  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java,
      emptySet(), "assignedTo")

  private val availabilityStatusAdapter: JsonAdapter<LiveMapResponse.Resource.AvailabilityStatus> =
      moshi.adapter(LiveMapResponse.Resource.AvailabilityStatus::class.java, emptySet(),
          "availabilityStatus")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "amenities")

  @Volatile
  private var constructorRef: Constructor<LiveMapResponse.Resource>? = null

  override fun toJson(writer: JsonWriter, value_: LiveMapResponse.Resource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("geometry")
    // Nullable fields are still named and passed to their adapters, so null values are written
    // through the adapter rather than skipped here.
    nullableGeometryAdapter.toJson(writer, value_.geometry)
    writer.name("resourceTypeId")
    stringAdapter.toJson(writer, value_.resourceTypeId)
    writer.name("neighborhoodId")
    nullableStringAdapter.toJson(writer, value_.neighborhoodId)
    writer.name("floorId")
    stringAdapter.toJson(writer, value_.floorId)
    writer.name("assignedTo")
    nullableUriAdapter.toJson(writer, value_.assignedTo)
    writer.name("availabilityStatus")
    availabilityStatusAdapter.toJson(writer, value_.availabilityStatus)
    writer.name("reservationId")
    nullableStringAdapter.toJson(writer, value_.reservationId)
    writer.name("reservedFor")
    nullableUriAdapter.toJson(writer, value_.reservedFor)
    writer.name("amenities")
    listOfStringAdapter.toJson(writer, value_.amenities)
    writer.name("featureId")
    nullableStringAdapter.toJson(writer, value_.featureId)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.endObject()
  }

  /**
   * Collects each field into a nullable local, then builds the Resource once the object ends,
   * choosing between the direct constructor and the reflective one by the mask.
   */
  override fun fromJson(reader: JsonReader): LiveMapResponse.Resource {
    var id: String? = null
    var name: String? = null
    var geometry: LiveMapResponse.Geometry? = null
    var resourceTypeId: String? = null
    var neighborhoodId: String? = null
    var floorId: String? = null
    var assignedTo: Uri? = null
    var availabilityStatus: LiveMapResponse.Resource.AvailabilityStatus? = null
    var reservationId: String? = null
    var reservedFor: Uri? = null
    var amenities: List<String>? = null
    var featureId: String? = null
    var notes: String? = null
    // Each cleared bit marks a parameter with a default value that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required field fails here, at the key; absence is only detected
          // after the loop, through missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "name", "name", reader)
        }
        // geometry has no mask bit: absent or null, it is passed as null to either constructor.
        2 -> geometry = nullableGeometryAdapter.fromJson(reader)
        3 -> {
          resourceTypeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "resourceTypeId", "resourceTypeId", reader)
        }
        4 -> neighborhoodId = nullableStringAdapter.fromJson(reader)
        5 -> {
          floorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "floorId", "floorId", reader)
        }
        6 -> {
          assignedTo = nullableUriAdapter.fromJson(reader)
          // Clears bit 6 even when the value read is null, because the mask records that the key
          // was present, not that it held a value.
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          availabilityStatus = availabilityStatusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("availabilityStatus", "availabilityStatus",
                  reader)
        }
        8 -> {
          reservationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          reservedFor = nullableUriAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          amenities = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("amenities", "amenities", reader)
        }
        11 -> featureId = nullableStringAdapter.fromJson(reader)
        12 -> notes = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask starts at -1 (all bits set), and only bits 6, 8 and 9 are ever cleared. With all
    // three read it is 0xffffffff minus 0x40, 0x100 and 0x200, which is 0xfffffcbf. If only
    // reservedFor is absent, bit 9 stays set, the test fails and the reflective branch lets the
    // constructor supply its default.
    if (mask0 == 0xfffffcbf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LiveMapResponse.Resource(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          geometry = geometry,
          resourceTypeId = resourceTypeId ?: throw
          Util.missingProperty("resourceTypeId", "resourceTypeId", reader),
          neighborhoodId = neighborhoodId,
          floorId = floorId ?: throw Util.missingProperty("floorId", "floorId", reader),
          assignedTo = assignedTo,
          availabilityStatus = availabilityStatus ?: throw
          Util.missingProperty("availabilityStatus", "availabilityStatus", reader),
          reservationId = reservationId,
          reservedFor = reservedFor,
          amenities = amenities ?: throw Util.missingProperty("amenities", "amenities", reader),
          featureId = featureId,
          notes = notes
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<LiveMapResponse.Resource> = this.constructorRef ?:
          LiveMapResponse.Resource::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, LiveMapResponse.Geometry::class.java, String::class.java,
          String::class.java, String::class.java, Uri::class.java,
          LiveMapResponse.Resource.AvailabilityStatus::class.java, String::class.java,
          Uri::class.java, List::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The argument order must match the lookup above: the thirteen fields, then the mask telling
      // the synthetic constructor which parameters to default, then null for the marker parameter.
      // Required fields are still checked for absence first.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          geometry,
          resourceTypeId ?: throw Util.missingProperty("resourceTypeId", "resourceTypeId",
              reader),
          neighborhoodId,
          floorId ?: throw Util.missingProperty("floorId", "floorId", reader),
          assignedTo,
          availabilityStatus ?: throw Util.missingProperty("availabilityStatus",
              "availabilityStatus", reader),
          reservationId,
          reservedFor,
          amenities ?: throw Util.missingProperty("amenities", "amenities", reader),
          featureId,
          notes,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * The capacity 46 equals the output length: 21 characters of prefix, 24 of the class name and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("LiveMapResponse.Resource").append(')')
  }
}
