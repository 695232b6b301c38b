/*
 * Reads and writes an employee's JSON object as an EmployeeFragment through static companion
 * functions. read collects each known key into a nullable local and builds the fragment once the
 * keys run out; write emits all eight keys in the same order as RESPONSE_NAMES. Neither function
 * opens or closes the JSON object itself.
 */
package app.graphql.fragment

import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class EmployeeDetailsAdapter : Adapter<EmployeeFragment> {

    companion object {

        @JvmStatic
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeFragment {
            // All locals start null so that a key missing from the response can be told apart from
            // one that was read.
            var id: Int? = null
            var favorite: Boolean? = null
            var email: String? = null
            var name: String? = null
            var phoneNumber: String? = null
            var profilePictureUrl: String? = null
            var hideFromEmployeeSchedule: Boolean? = null
            var signInStatus: Boolean? = null
            while (true) {
                // Branch numbers are positions in RESPONSE_NAMES, so both must change together;
                // any result outside 0..7 ends the loop, and a repeated key overwrites the earlier
                // value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // IntAdapter, BooleanAdapter and StringAdapter read non-null values, while the
                    // Nullable adapters used for email, phoneNumber and profilePictureUrl accept a
                    // JSON null.
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> favorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> profilePictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> hideFromEmployeeSchedule = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> signInStatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id, favorite, name, hideFromEmployeeSchedule and signInStatus must have been read or
            // !! throws a NullPointerException; the three nullable strings pass through as they
            // are, null when absent.
            return EmployeeFragment(
                id = id!!,
                favorite = favorite!!,
                email = email,
                name = name!!,
                phoneNumber = phoneNumber,
                profilePictureUrl = profilePictureUrl,
                hideFromEmployeeSchedule = hideFromEmployeeSchedule!!,
                signInStatus = signInStatus!!
            )
        }

        @JvmStatic
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeFragment) {
            // Every field is written, nulls included, so the output always carries all eight keys.
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("favorite")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.favorite)
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("phoneNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
            writer.name("profilePictureUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePictureUrl)
            writer.name("hideFromEmployeeSchedule")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hideFromEmployeeSchedule)
            writer.name("signInStatus")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.signInStatus)
        }

        val RESPONSE_NAMES = ListUtils.listOf(arrayOf("id", "favorite", "email", "name", "phoneNumber", "profilePictureUrl", "hideFromEmployeeSchedule", "signInStatus"))
    }
}
