package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import di.ListUtils

object FlowAdapter : Adapter<Flow> {

    /**
     * Returns on the first index outside 0..2. A missing id or name throws, and employeeCentric
     * may stay null.
     */
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Flow {
        var id: String? = null
        var name: String? = null
        var employeeCentric: Boolean? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> id = Adapters.a.a(reader, customScalarAdapters)
                1 -> name = Adapters.a.a(reader, customScalarAdapters)
                2 -> employeeCentric = Adapters.l.a(reader, customScalarAdapters)
                else -> return Flow(id!!, name!!, employeeCentric)
            }
        }
    }

    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Flow) {
        writer.y("id")
        Adapters.a.b(writer, customScalarAdapters, value.id)
        writer.y("name")
        Adapters.a.b(writer, customScalarAdapters, value.name)
        writer.y("employeeCentric")
        Adapters.l.b(writer, customScalarAdapters, value.employeeCentric)
    }

    /**
     * Index 2 in a is employeeCentric, so keep this order in step with the branches.
     */
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("id", "name", "employeeCentric"))
}
