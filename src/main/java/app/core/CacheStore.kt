package app.core

import android.content.Context

/** The response cache EnvoyApiRepository holds as its store; the first commit calls no member of it. */
class CacheStore(private val context: Context)
