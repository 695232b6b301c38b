package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserFragmentAdapter : Adapter<DelegatedBooker> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DelegatedBooker {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so EmployeeDetailsAdapter reads the same object from its start, since the loop
        // above has already passed its fields.
        reader.rewind()

        val employeeFragment = EmployeeDetailsAdapter.read(reader, customScalarAdapters)
        // A missing __typename throws here.
        return DelegatedBooker(
            typename!!,
            employeeFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DelegatedBooker) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Throws if employeeFragment is null, so a DelegatedBooker without it cannot be written.
        EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment!!)
    }
}
