/*
 * Converts an entry object with an id, a sign-in time and an optional flow object between Apollo's
 * JSON form and OnEntry. The companion object does all the work. fromJson collects the fields in
 * whatever order they arrive and then builds OnEntry. toJson writes id, signedInAt and flow in
 * that fixed order, with the nested flow object handled by EmployeeCentricAdapter.
 */
package app.graphql.adapter

import S0.AnalyticsEvents
import app.graphql.Flow1Data
import app.graphql.OnEntry
import app.navigation.ComposeHelpers
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

sealed class SignedInAtAdapter : Adapter<OnEntry> {
    companion object : Adapter<OnEntry> {
        /**
         * Positions in this list are the indices that selectName returns: 0 is id, 1 is signedInAt
         * and 2 is flow.
         */
        val responseNames =
            listOf("id", "signedInAt", "flow")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnEntry {
            var entryId: String? = null
            var signedInAt: Date? = null
            var flow: Flow1Data? = null

            // Any result other than 0, 1 or 2 ends the loop, and a field seen twice keeps its
            // later value.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> entryId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The value is read as a long and passed to Date(long), which counts
                    // milliseconds since the epoch, so 0 gives the epoch itself.
                    1 -> signedInAt = Date(ComposeHelpers.readLong(reader))
                    2 -> flow = EmployeeCentricAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id and signedInAt are required, and !! throws NullPointerException if either never
            // appeared. flow stays null when it is missing or JSON null.
            return OnEntry(
                entryId = entryId!!,
                signedInAt = signedInAt!!,
                flow = flow
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnEntry) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.entryId)

            writer.name("signedInAt")
            // Writes the date, then the name of the next field
            AnalyticsEvents.writeDateField(value.signedInAt, "ofEpochMilli(value.time).toString()", writer, "flow")
            // No name call comes before this line, because writeDateField has already written
            // "flow". nullable writes JSON null when flow is null.
            EmployeeCentricAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.flow)
        }
    }
}
