/*
 * Converts between TestResultVerification and a JSON object containing only the boolean enabled.
 */
package app.graphql.adapter

import app.graphql.TestResultVerification
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledOnlyAdapter4: Adapter<TestResultVerification> {
    /**
     * With a single entry in the list, selectName yields 0 only for enabled.
     */
    val RESPONSE_NAMES = "enabled".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TestResultVerification {
        var enabled: Boolean? = null

        // Reading stops at the first selection other than 0. A response missing enabled reaches
        // the !! with null and throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return TestResultVerification(enabled!!)
            }
        }
    }

    /**
     * Produces just the enabled name and value, so it must run inside an object the caller has
     * already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TestResultVerification) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
