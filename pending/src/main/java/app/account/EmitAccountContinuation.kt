/*
 * Emits an account, or null, to the SessionManager's channel, suspending while emitting.
 */
package app.account

import app.user.model.EnvoyUser

suspend fun SessionManager.emitAccount(account: EnvoyUser?) {
    channel.emit(account)
}
