package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum PrivacyPolicyAcceptance (the Me query's privacyPolicyAcceptance field). The app reads
 * its values as app.user.model.PrivacyPolicyStatus.
 */
object PrivacyPolicyAcceptance {
    @JvmField
    val acceptanceType: EnumType = EnumType("PrivacyPolicyAcceptance", listOf("accepted", "not_accepted", "expired"))
}
