/*
 * Converts an EmployeeInvite to and from a JSON object with a required id and an optional
 * delegatedBooker. The nested delegatedBooker object is handled by UserFragmentAdapter, wrapped as
 * a nullable object adapter. fromJson reads fields by their index in RESPONSE_NAMES until a name
 * falls outside the list, and toJson writes both names in list order.
 */
package app.graphql.fragment

import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * An adapter for EmployeeInvite
 */
object DelegatedBookerAdapter : Adapter<EmployeeInvite> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeInvite {
        var id: String? = null
        var delegatedBooker: DelegatedBooker? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nullable wrapper lets a JSON null give a null delegatedBooker instead of
                // failing.
                1 -> delegatedBooker = UserFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // id!! throws if no id field was read, while a missing delegatedBooker simply stays null.
        return EmployeeInvite(id!!, delegatedBooker)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeInvite) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("delegatedBooker")
        UserFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.delegatedBooker)
    }

    val RESPONSE_NAMES: List<String> =
        ListUtils.listOf("id", "delegatedBooker")
}
