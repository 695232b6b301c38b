/*
 * Holds the decoded response of the privacy-policy mutation, wrapping its single result field.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class AcceptPrivacyPolicyData(val acceptPrivacyPolicy: AcceptPrivacyPolicy) : Mutation.Data {
    override fun toString(): String = "Data(acceptPrivacyPolicy=$acceptPrivacyPolicy)"
}
