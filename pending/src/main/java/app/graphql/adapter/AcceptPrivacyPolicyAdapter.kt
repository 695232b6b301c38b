package app.graphql.adapter

import app.graphql.AcceptPrivacyPolicy
import app.graphql.AcceptPrivacyPolicyData
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.util2.singletonList2

object AcceptPrivacyPolicyAdapter : Adapter<AcceptPrivacyPolicyData> {

    val RESPONSE_NAMES: List<String> = singletonList2("acceptPrivacyPolicy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : AcceptPrivacyPolicyData {

        var acceptPrivacyPolicy: AcceptPrivacyPolicy? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // SuccessAdapter is wrapped exactly as in toJson, so a written value reads back in
                // the same form.
                0 -> acceptPrivacyPolicy = Adapters.withNullability(SuccessAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The field is required: without the acceptPrivacyPolicy key, !! throws
        // NullPointerException.
        return AcceptPrivacyPolicyData(
            acceptPrivacyPolicy = acceptPrivacyPolicy!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptPrivacyPolicyData) {
        writer.name("acceptPrivacyPolicy")
        Adapters.withNullability(SuccessAdapter, false).toJson(writer, customScalarAdapters, value.acceptPrivacyPolicy)
    }
}
