package app.directory

/**
 * The coworker directory the shell refreshes on start. The directory screens of this version
 * query the server on each visit and keep no local copy, so a refresh has nothing to reload and
 * hands over to its callback at once.
 */
object DirectoryRepository {

    /** Reloads the given [scopes] of the directory, then runs [callback]. */
    fun refresh(scopes: Collection<UserScope>, callback: () -> Unit) {
        callback()
    }
}
