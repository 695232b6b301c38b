package storage

import android.content.Context

/** Local cache that ReviewFlowManager holds; the first commit calls no member of it. */
class LocalCache(private val context: Context)
