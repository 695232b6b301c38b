package onboarding.email

/**
 * What the e-mail step shows. EmailFragmentObserver branches on the ordinal: 1 error snackbar,
 * 2 dialog for the destination, 3 input checked (Next enabled while valid), 4 loading,
 * 5 navigate to the destination, 6 open the SSO link.
 */
enum class EmailStateType {
    BASE,
    ERROR,
    DIALOG_DISPLAYED,
    INPUT_CHECKED,
    LOADING,
    NAVIGATE,
    SSO,
}
