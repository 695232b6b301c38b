package app.onboarding2

/**
 * How onboarding was opened (the launch intent's "mode" extra, by name): with no account yet, or
 * to add another account, which starts at the email screen instead of the welcome screen.
 */
enum class AccountMode {
    NO_ACCOUNTS,
    ADD_NEW_ACCOUNT,
}
