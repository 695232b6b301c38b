package i3

/** The password screen's state type under the name the state's parcel code uses. */
typealias PasswordStep = onboarding.password.PasswordType
