package app.signup.flow

import signupflow.SignUpIntent

import app.card.SignUpFields

/**
 * Intent to create a new user account with all required fields
 */
data class CreateNewUserIntent(
    val fields: SignUpFields
) : SignUpIntent()
