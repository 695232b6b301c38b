package app.deleteaccount

/** The privacy-policy link in the delete-account description was tapped: the policy page opens. */
object OpenPrivacyPolicyAction : DeleteAccountAction()
