/*
 * Reads and writes a SelfCertifyFragment as JSON name/value pairs through two companion functions
 * of an abstract class. readVisitor collects six keys, all required, by their index in
 * VISITOR_FIELDS, then calls the constructor with positional arguments. writeVisitor emits the
 * keys in list order. For two of them it passes the following key's name to FieldWriters helpers
 * instead of calling writer.name.
 */
package app.graphql.fragment

import app.navigation.ComposeHelpers
import app.support.FieldWriters
import java.util.ArrayList
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

abstract class VisitorAdapter : Adapter<SelfCertifyFragment> {
    companion object {
        /**
         * Positions map to readVisitor's branches, from 0 for capacityReached through 5 for
         * userData. Changing the order without renumbering those branches misroutes values.
         */
        val VISITOR_FIELDS = listOf(
                "capacityReached",
                "email",
                "expectedArrivalTime",
                "fullName",
                "locationId",
                "userData"
        )

        fun writeVisitor(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelfCertifyFragment) {
            writer.name("capacityReached")
            // Both FieldWriters calls take the next key, "email" here and "fullName" below, and no
            // writer.name for those keys follows, so they must move together.
            FieldWriters.writeThenName(value.capacityReached, BooleanAdapter, writer, customScalarAdapters, "email")
            StringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("expectedArrivalTime")
            FieldWriters.writeInstantThenName(value.expectedArrivalTime, "ofEpochMilli(value.time).toString()", writer, "fullName")
            StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
            writer.name("locationId")
            StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
            writer.name("userData")
            UserDatumAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.userData as List<UserDatum2>)
        }

        fun readVisitor(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelfCertifyFragment {
            var capacityReached: Boolean? = null
            var email: String? = null
            var expectedArrivalTime: Date? = null
            var fullName: String? = null
            var locationId: String? = null
            var userData: ArrayList<UserDatum2>? = null

            while (true) {
                when (reader.selectName(VISITOR_FIELDS)) {
                    0 -> capacityReached = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Date(long) takes the long as milliseconds since the epoch, so 60000 is one
                    // minute past it.
                    2 -> expectedArrivalTime = Date(ComposeHelpers.readLong(reader))
                    3 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The list read from the JSON array is copied into a new ArrayList to match
                    // the local's type.
                    5 -> userData = ArrayList(UserDatumAdapter.obj(false).list().fromJson(reader, customScalarAdapters))
                    else -> break
                }
            }

            // The arguments are positional, so they depend on the constructor's parameter order.
            // Each !! throws NullPointerException if its key was never read.
            return SelfCertifyFragment(
                    capacityReached!!,
                    email!!,
                    expectedArrivalTime!!,
                    fullName!!,
                    locationId!!,
                    userData!!
            )
        }
    }
}
