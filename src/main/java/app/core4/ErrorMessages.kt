package app.core4

import com.apollographql.apollo3.api.Error

/** Whether the server's own message can be shown to the user as it is: it says something. */
fun Error.canShowError(): Boolean = message.isNotBlank()
