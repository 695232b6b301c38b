/*
 * Converts a RoomMeetings value to and from an object with three required fields: the boolean
 * enabled and two nested objects, booking and checkingIn. Each nested object is parsed by its own
 * adapter through an unbuffered obj(false) wrapper. Keys may arrive in any order, since each
 * selectName index picks the matching branch.
 */
package app.graphql.adapter

import app.graphql.Booking1Setting
import app.graphql.CheckingIn1Setting
import app.graphql.RoomMeetings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EnabledBookingCheckingInAdapter : Adapter<RoomMeetings> {
    val RESPONSE_NAMES = listOf<String>("enabled", "booking", "checkingIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomMeetings {
        var enabled: Boolean? = null
        var booking: Booking1Setting? = null
        var checkingIn: CheckingIn1Setting? = null
        while (true) {
            // The index is the key's position in RESPONSE_NAMES, so 0 is enabled, 1 is booking and
            // 2 is checkingIn. Reordering that list would require reordering these branches to
            // match.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    booking = FeatureEnabledAdapter.obj(false).fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    checkingIn = CheckingIn1SettingAdapter.obj(false).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // All three fields are required, and whichever one was absent makes its !! throw a
        // NullPointerException.
        return RoomMeetings(
                enabled = enabled!!,
                booking = booking!!,
                checkingIn = checkingIn!!
        )
    }

    /**
     * Emits the fields in the fixed order enabled, booking, checkingIn.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomMeetings) {
        writer.name("enabled")
        // Writes "enabled" with the boolean adapter, then opens the "booking" field
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled); writer.name("booking")
        FeatureEnabledAdapter.obj(false).toJson(writer, customScalarAdapters, value.booking)
        writer.name("checkingIn")
        CheckingIn1SettingAdapter.obj(false).toJson(writer, customScalarAdapters, value.checkingIn)
    }
}
