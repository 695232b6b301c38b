/*
 * Maps a FlowData value to and from its one optional employeeCentric boolean.
 */
package app.graphql.adapter

import app.graphql.FlowData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object EmployeeCentricAdapter2 : Adapter<FlowData> {
    val RESPONSE_NAMES = singletonList2("employeeCentric")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlowData {
        var employeeCentric: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter turns a JSON null into null. Because no !! follows, a
                // missing field also leaves employeeCentric null rather than failing.
                0 -> employeeCentric = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FlowData(employeeCentric)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlowData) {
        writer.name("employeeCentric")
        // A null value is written as JSON null, so the field is always present in the output.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.employeeCentric)
    }

}
