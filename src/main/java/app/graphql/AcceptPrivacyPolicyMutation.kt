/*
 * Describes a GraphQL mutation for the Apollo client that takes no variables. The client sends the
 * document, or its id, and decodes the reply into AcceptPrivacyPolicyData through
 * AcceptPrivacyPolicyAdapter. rootField attaches the selections defined in
 * AcceptPrivacyPolicyFields to the schema's mutation type.
 */
package app.graphql

import app.graphql.adapter.AcceptPrivacyPolicyAdapter
import app.graphql2.AcceptPrivacyPolicyMutation as AcceptPrivacyPolicyFields
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AcceptPrivacyPolicyMutation : Mutation<AcceptPrivacyPolicyData> {
    /**
     * obj(false) reads the response object directly, without buffering its JSON first.
     */
    override fun adapter(): Adapter<AcceptPrivacyPolicyData> = AcceptPrivacyPolicyAdapter.obj(false)

    /**
     * This id goes with the exact text of document(), so the two must change together.
     */
    override fun id(): String = "eb14a59fb1a6d48e1b6498817bd3a2802301d42888a9bff38082ca9785724f61"

    override fun name(): String = "AcceptPrivacyPolicy"

    override fun document(): String = "mutation AcceptPrivacyPolicy { acceptPrivacyPolicy { success } }"

    override fun rootField(): CompiledField {
        val type = MutationType.type
        return CompiledField.Builder("data", MutationType.type).selections(AcceptPrivacyPolicyFields.operations).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // There is nothing to write, because the document declares no variables.
        return
    }

    // All instances are equal, as the mutation has no variables.
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == AcceptPrivacyPolicyMutation::class.java

    /**
     * Every instance returns the class hash, so instances that equals treats as equal share one
     * hash code.
     */
    override fun hashCode(): Int = AcceptPrivacyPolicyMutation::class.hashCode()
}
