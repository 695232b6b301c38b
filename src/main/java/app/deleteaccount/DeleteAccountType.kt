package app.deleteaccount

/** What the delete-account dialog's state last did; parcelled by name. */
enum class DeleteAccountType {
    BASE,
    ACCOUNT_DELETED,
    ERROR,

    /** Cancel was tapped: the dialog closes. */
    CANCELLED,

    /** The description's privacy-policy link was tapped: the policy opens in a browser. */
    OPEN_PRIVACY_POLICY,
}

/** The view model names the same type InviteKind. */
typealias InviteKind = DeleteAccountType
