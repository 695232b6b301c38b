/*
 * Converts AcceptPrivacyPolicy to and from a JSON object with one boolean, success. Reading skips
 * any other keys and requires success when the object ends, since the !! throws
 * NullPointerException otherwise. Writing emits only that pair, leaving the braces to whoever
 * opened the object.
 */
package app.graphql.adapter

import app.graphql.AcceptPrivacyPolicy
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter : Adapter<AcceptPrivacyPolicy> {
    val RESPONSE_FIELDS = listOf("success")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptPrivacyPolicy {
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return AcceptPrivacyPolicy(
                    success!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptPrivacyPolicy) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
