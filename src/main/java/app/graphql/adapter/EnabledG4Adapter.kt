/*
 * Maps an object with one required Boolean field, enabled, to and from CheckingIn1Setting.
 */
package app.graphql.adapter

import app.graphql.CheckingIn1Setting
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledG4Adapter : Adapter<CheckingIn1Setting> {

    val RESPONSE_NAMES: List<String> = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CheckingIn1Setting {

        var enabled: Boolean? = null
        // The condition reads enabled while selectName returns 0 and stops on any other result. A
        // repeated enabled key is read again, and the last value is kept.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
                enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        // enabled!! throws NullPointerException if the loop never saw enabled, for example on an
        // empty object.
        return CheckingIn1Setting(
            enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckingIn1Setting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
