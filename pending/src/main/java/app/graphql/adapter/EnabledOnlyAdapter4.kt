package app.graphql.adapter

import app.graphql.TestResultVerification
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.util2.singletonList2

/**
 * Reads a lone required enabled boolean into TestResultVerification.
 */
object EnabledOnlyAdapter4: Adapter<TestResultVerification> {
    val RESPONSE_NAMES = "enabled".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TestResultVerification {
        var enabled: Boolean? = null

        while (true) {
            // A missing enabled makes enabled!! throw NullPointerException once selectName stops
            // matching.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return TestResultVerification(enabled!!)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TestResultVerification) {
        writer.name("enabled")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
