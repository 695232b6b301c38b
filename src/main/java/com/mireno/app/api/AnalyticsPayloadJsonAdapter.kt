/*
 * Moshi adapter that reads and writes AnalyticsPayload as a JSON object keyed by its six
 * snake_case names. fromJson matches keys in any order through options, skips unknown ones, and
 * records in mask0 which defaulted fields appeared. When both fe_name and fe_version were present
 * it calls the constructor directly. Otherwise it reflectively calls the Kotlin defaults
 * constructor, cached in constructorRef, so absent fields get their defaults. toJson writes every
 * field, and passing it null throws.
 */
package com.mireno.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsPayload>() {
    /**
     * selectName returns a name's position in this list, so the order here fixes the when branch
     * numbers in fromJson; for example "fe_name" is 4.
     */
    val options: JsonReader.Options = JsonReader.Options.of("user_id",
            "employee_id", "company_id", "location_id", "fe_name", "fe_version")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "user_id")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "employee_id")

    /**
     * Caches the reflective defaults constructor after its first lookup. Volatile makes the stored
     * reference visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<AnalyticsPayload>? = null

    override fun fromJson(reader: JsonReader): AnalyticsPayload {
        var userId: String? = null
        var employeeId: String? = null
        var companyId: String? = null
        var locationId: String? = null
        var feName: String? = null
        var feVersion: String? = null
        // All bits start set, and a bit is cleared only when its defaulted field is read: bit 16
        // for fe_name (parameter 4) and bit 32 for fe_version (parameter 5).
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required string throws here, while an absent key is
                // reported later by missingProperty.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user_id", "user_id", reader)

                1 -> employeeId = nullableStringAdapter.fromJson(reader)

                2 -> companyId = nullableStringAdapter.fromJson(reader)

                3 -> locationId = nullableStringAdapter.fromJson(reader)

                4 -> {
                    feName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fe_name", "fe_name", reader)
                    // $mask = $mask and 0x00000010.inv()
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    feVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fe_version", "fe_version", reader)
                    // $mask = $mask and 0x00000020.inv()
                    mask0 = mask0 and 32.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 16 and 32 cleared is -49, which means both defaulted fields were read. If
        // fe_version is absent the mask stays -17 and the reflective path is taken.
        if (mask0 == -49) {
            return AnalyticsPayload(
                    user_id = userId ?: throw Util.missingProperty("user_id",
                            "user_id", reader),
                    employee_id = employeeId,
                    company_id = companyId,
                    location_id = locationId,
                    fe_name = feName as String,
                    fe_version = feVersion as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor so that missing fields
            // take their default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AnalyticsPayload> = this.constructorRef ?:
                    AnalyticsPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Set mask bits tell the constructor which parameters take their declared defaults, so
            // a missing fe_version becomes "4.98.0". The final null fills the marker parameter.
            return localConstructor.newInstance(
                    userId ?: throw Util.missingProperty("user_id",
                            "user_id", reader),
                    employeeId,
                    companyId,
                    locationId,
                    feName,
                    feVersion,
                    mask0,
            null
            )
        }
    }

    /**
     * Writes all six keys in the fixed option order, passing the nullable ids through the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: AnalyticsPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.user_id)

        writer.name("employee_id")
        nullableStringAdapter.toJson(writer, value.employee_id)

        writer.name("company_id")
        nullableStringAdapter.toJson(writer, value.company_id)

        writer.name("location_id")
        nullableStringAdapter.toJson(writer, value.location_id)

        writer.name("fe_name")
        stringAdapter.toJson(writer, value.fe_name)

        writer.name("fe_version")
        stringAdapter.toJson(writer, value.fe_version)

        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).apply {
        append("GeneratedJsonAdapter(").append("AnalyticsPayload").append(')')
    }.toString()
}
