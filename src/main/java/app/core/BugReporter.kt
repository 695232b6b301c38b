package app.core

import android.content.Context

/** The session's bug reporter that SessionManager2 holds; the first commit calls no member of it. */
class BugReporter(private val context: Context)
