package app.graphql

import D.O

/**
 * toString prints "Data(...)" rather than the class name.
 */
data class AcceptPrivacyPolicyData(val acceptPrivacyPolicy: AcceptPrivacyPolicy) : O {
    override fun toString(): String = "Data(acceptPrivacyPolicy=$acceptPrivacyPolicy)"
}
