package settings

import android.content.Context

/** Settings that ReviewFlowManager holds; the first commit calls no member of it. */
class SettingsRepository(private val context: Context)
