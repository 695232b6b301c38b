package app.signup.flow

import signupflow.SignUpIntent

import app.card.SignUpFields

/**
 * Intent to check if sign up input is valid
 */
data class CheckSignUpInputIntent(
    val fields: SignUpFields
) : SignUpIntent()
