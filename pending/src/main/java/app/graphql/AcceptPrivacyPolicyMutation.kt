package app.graphql

import D.A_2
import D.P_2
import D.S_2
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.AcceptPrivacyPolicyAdapter
import app.graphql2.AcceptPrivacyPolicyMutation as AcceptPrivacyPolicyFields
import app.schema.MutationType

/**
 * A plain class, since it has no properties for a data class to compare. Equality is written by
 * hand below.
 */
class AcceptPrivacyPolicyMutation : P_2 {
    override fun a(): S_2 = c_2.c(AcceptPrivacyPolicyAdapter, false)

    override fun id(): String = "eb14a59fb1a6d48e1b6498817bd3a2802301d42888a9bff38082ca9785724f61"

    override fun name(): String = "AcceptPrivacyPolicy"

    override fun b(): String = "mutation AcceptPrivacyPolicy { acceptPrivacyPolicy { success } }"

    override fun c(): r_2 {
        val type = MutationType.type
        return r_2(
            "data",
            MutationType.type,
            null,
            listOf(),
            listOf(),
            AcceptPrivacyPolicyFields.operations,
        )
    }

    /**
     * There is nothing to write, because the document in b() declares no variables.
     */
    override fun d(writer: e_2, customScalarAdapters: A_2) {
        return
    }

    // All instances are equal, as the mutation has no variables.
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == AcceptPrivacyPolicyMutation::class.java

    /**
     * A class-wide constant hash keeps hashCode consistent with equals, which treats all instances
     * as equal.
     */
    override fun hashCode(): Int = AcceptPrivacyPolicyMutation::class.hashCode()
}
