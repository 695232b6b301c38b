package app.signup.flow

import signupflow.SignUpIntent

/** The terms link of the sign-up form was tapped: open the terms in a browser. */
object OpenTermsIntent : SignUpIntent()

/** The privacy link of the sign-up form was tapped: open the privacy policy in a browser. */
object OpenPrivacyIntent : SignUpIntent()
