package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.FlowData
import app.util2.singletonList2

public object EmployeeCentricAdapter : Adapter<FlowData> {
    val RESPONSE_NAMES = singletonList2("employeeCentric")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlowData {
        var employeeCentric: Boolean? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> employeeCentric = Adapters.l.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no `!!` here, so a missing or null employeeCentric stays null in FlowData
        // instead of throwing.
        return FlowData(employeeCentric)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlowData) {
        writer.y("employeeCentric")
        Adapters.l.b(writer, customScalarAdapters, value.employeeCentric)
    }

}
