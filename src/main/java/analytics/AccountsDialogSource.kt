package analytics

/** Where an account action was taken, for analytics: the accounts dialog or the manage-accounts screen. */
enum class AccountsDialogSource {
    ACCOUNTS_DIALOG,
    MANAGE_ACCOUNTS_SCREEN,
}
