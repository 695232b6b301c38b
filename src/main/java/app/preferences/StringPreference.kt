package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A text value stored in [preferences] under [key]; a missing key reads as null, and assigning
 * null removes the key.
 */
class StringPreference(
    private val preferences: SharedPreferences,
    private val key: String
) : ReadWriteProperty<Any?, String?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
        preferences.getString(key, null)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        val editor = preferences.edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
    }
}
