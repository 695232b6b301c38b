package app.privacypolicy

/**
 * What the privacy-policy dialog shows: 1 an error (spinner stops), 2 the policy's title and
 * message, 3 the spinner, 4 accepted (the dialog closes), 5 the policy page in a browser.
 */
enum class EmployeeRefType {
    BASE,
    ERROR,
    POLICY,
    LOADING,
    ACCEPTED_PRIVACY_POLICY,
    OPEN_URL,
}
