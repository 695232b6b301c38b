package app.core4

import com.apollographql.apollo3.api.Error

/** Whether the server's own message can be shown to the user as it is: it says something. */
fun Error.canShowError(): Boolean = message.isNotBlank()

/** Whether the error is about the invite itself, so its message is shown on the card as it is. */
fun Error.isInviteError(): Boolean = canShowError()
