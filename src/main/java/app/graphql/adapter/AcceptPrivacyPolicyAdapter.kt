/*
 * Reads and writes AcceptPrivacyPolicyData, whose only field acceptPrivacyPolicy is a nested
 * object handled by SuccessAdapter. The obj(false) wrapper opens and closes that nested JSON
 * object without buffering it.
 */
package app.graphql.adapter

import app.graphql.AcceptPrivacyPolicy
import app.graphql.AcceptPrivacyPolicyData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AcceptPrivacyPolicyAdapter : Adapter<AcceptPrivacyPolicyData> {

    val RESPONSE_NAMES: List<String> = singletonList2("acceptPrivacyPolicy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : AcceptPrivacyPolicyData {

        var acceptPrivacyPolicy: AcceptPrivacyPolicy? = null
        // Loops until selectName returns something other than 0; a repeated acceptPrivacyPolicy
        // key keeps the last value read.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> acceptPrivacyPolicy = SuccessAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! throws NullPointerException when acceptPrivacyPolicy never appeared, so a
        // response missing it fails here instead of yielding a result.
        return AcceptPrivacyPolicyData(
            acceptPrivacyPolicy = acceptPrivacyPolicy!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptPrivacyPolicyData) {
        writer.name("acceptPrivacyPolicy")
        SuccessAdapter.obj(false).toJson(writer, customScalarAdapters, value.acceptPrivacyPolicy)
    }
}
