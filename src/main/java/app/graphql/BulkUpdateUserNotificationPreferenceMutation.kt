/*
 * Builds the mutation that updates several user notification preferences in one request. The three
 * constructor lists go out as the features, settings and values variables, each written as its own
 * JSON array in its own element order. The response is read through
 * BulkUpdateNotificationPreferenceAdapter into BulkUpdateUserNotificationPreferenceData, and
 * rootField supplies the selection set used for parsing. equals, hashCode and toString cover all
 * three lists, so two mutations match only when every list matches element by element.
 */
package app.graphql

import app.graphql.adapter.BulkUpdateNotificationPreferenceAdapter
import app.graphql2.BulkUpdateUserNotificationPreferenceMutation as BulkUpdateUserNotificationPreferenceSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class BulkUpdateUserNotificationPreferenceMutation(
    val features: List<String>,
    val settings: List<String>,
    val values: List<Boolean>
) : Mutation<BulkUpdateUserNotificationPreferenceData> {
    override fun id(): String = "2a191b3f0f9bd0120aac90bf42ee79d14c7eb3e5141b6ed20a16a34460b1d3f9"

    override fun name(): String = "BulkUpdateUserNotificationPreference"

    override fun document(): String = "mutation BulkUpdateUserNotificationPreference(\$features: [String!]!, \$settings: [String!]!, \$values: [Boolean!]!) { bulkUpdateUserNotificationPreference(features: \$features, settings: \$settings, values: \$values) { autoSignInPushEnabled } }"

    override fun adapter(): Adapter<BulkUpdateUserNotificationPreferenceData> = BulkUpdateNotificationPreferenceAdapter.obj(false)

    // Root "data" field carrying the mutation's selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(BulkUpdateUserNotificationPreferenceSelections.bulkUpdateFields).build()

    /**
     * The document declares all three variables as required non-null lists ([String!]! and
     * [Boolean!]!), so each one is always written. An empty list goes out as [] rather than being
     * omitted. The names written here must match the $-variables in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("features")
        StringAdapter.list().toJson(writer, customScalarAdapters, this.features)
        writer.name("settings")
        StringAdapter.list().toJson(writer, customScalarAdapters, this.settings)
        writer.name("values")
        BooleanAdapter.list().toJson(writer, customScalarAdapters, this.values)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is BulkUpdateUserNotificationPreferenceMutation) return false

        if(features != other.features) return false

        if(settings != other.settings) return false

        if(values != other.values) return false

        return true
    }

    /**
     * The lists are folded in declaration order with the factor 31. For example, if the features,
     * settings and values hashes are 1, 2 and 3, the result is 31 * (31 * 1 + 2) + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = features.hashCode()

        result = 31 * result + settings.hashCode()

        result = 31 * result + values.hashCode()

        return result
    }

    /**
     * For example, features ["a"], settings ["b"] and values [true] produce
     * "BulkUpdateUserNotificationPreferenceMutation(features=[a], settings=[b], values=[true])".
     */
    override fun toString(): String {
        val builder = StringBuilder().append("BulkUpdateUserNotificationPreferenceMutation(")

        builder.append("features=").append(features)

        builder.append(", ")

        builder.append("settings=").append(settings)

        builder.append(", ")

        builder.append("values=").append(values)

        builder.append(")")

        return builder.toString()
    }
}
