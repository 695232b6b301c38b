/*
 * Maps an invite object that has a required string id and an optional delegated booker. The booker
 * goes through BookerAdapter wrapped in obj(true), which buffers it so that adapter's rewind
 * works, and in nullable(), which lets a JSON null become a Kotlin null. Reading and writing use
 * the same wrapper chain, so the output has the same shape as the input.
 */
package app.graphql.adapter

import app.graphql.DelegatedBooker2
import app.graphql.EmployeeInvite2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookerDelegationAdapter : Adapter<EmployeeInvite2> {
    val RESPONSE_NAMES: List<String> = listOf("id", "delegatedBooker")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeInvite2 {
        var id: String? = null
        var delegatedBooker: DelegatedBooker2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> delegatedBooker = BookerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id is forced with !!, so a missing or null delegatedBooker gives an invite whose
        // delegatedBooker is null.
        return EmployeeInvite2(
            id = id!!,
            delegatedBooker = delegatedBooker,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeInvite2) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("delegatedBooker")
        BookerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.delegatedBooker)
    }
}
