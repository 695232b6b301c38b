/*
 * Holds an invite's sign-in id, time, flow name and optional desk.
 */
package app.graphql

import java.util.Date

data class SignInInvite(
    val __typename: String,
    val id: String,
    val signedInAt: Date,
    val flowName: String,
    val desk: Desk2?
)
