/*
 * The server's reply to registering a push token, holding only a message.
 */
package app.graphql

data class RegisterPushNotificationToken(val message: String)
