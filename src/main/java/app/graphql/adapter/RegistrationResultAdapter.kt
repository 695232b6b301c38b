/*
 * Maps a BulkCreateInviteReservationPartialDay result that holds a required list of registration
 * dates and an optional list of errors. Each registration date element goes through
 * TypedFragmentAdapter5 and each error through InterfaceTypenameAdapter, both wrapped in
 * obj(true), so every element object is buffered on its own. Writing uses the same chains, so a
 * null errors list is written as JSON null.
 */
package app.graphql.adapter

import app.graphql.ErrorResult
import app.graphql.BulkCreateInviteReservationPartialDay
import app.graphql.SimplifiedSignIn
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RegistrationResultAdapter : Adapter<BulkCreateInviteReservationPartialDay> {
    val RESPONSE_NAMES: List<String> = listOf("registrationDates", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkCreateInviteReservationPartialDay {
        var registrationDates: List<SimplifiedSignIn>? = null
        var errors: List<ErrorResult>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registrationDates =
                    TypedFragmentAdapter5.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                // nullable() wraps the outer list, so the whole errors list may be null, but its
                // elements are read with a non-nullable adapter.
                1 -> errors =
                    InterfaceTypenameAdapter.obj(true).list().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only registrationDates is forced with !!. errors stays null when the field is absent.
        return BulkCreateInviteReservationPartialDay(
            registrationDates = registrationDates!!,
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkCreateInviteReservationPartialDay) {
        writer.name("registrationDates")
        TypedFragmentAdapter5.obj(true).list()
            .toJson(writer, customScalarAdapters, value.registrationDates)
        writer.name("errors")
        InterfaceTypenameAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.errors)
    }
}
