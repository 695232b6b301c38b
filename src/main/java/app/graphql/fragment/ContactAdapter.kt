/*
 * Maps the contact object with id, email and name to Employee3 and back. fromJson collects each
 * listed field as selectName meets it, in whatever order, and builds Employee3 once selectName
 * stops matching. toJson writes the three fields in list order.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter : Adapter<Employee3> {
    val FIELD_NAMES = listOf("id", "email", "name")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): Employee3 {
        // id and name are required: if either stays null, the !! in the constructor call throws a
        // NullPointerException. A missing email simply stays null.
        var id: Int? = null
        var email: String? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Employee3(id!!, email, name!!)
            }
        }

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Employee3
    ) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("email")
        // email is written as JSON null when it is absent.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
