/*
 * Queries all users from the check-in data and discards the result.
 */
package app.account

suspend fun SessionManager.loadAccounts() {
    database.getCheckInDao().getAllUsersFromCheckInData()
}
