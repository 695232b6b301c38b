package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A counter stored in [preferences] under [prefName]; a missing key reads as 0. Both may also be
 * assigned on the instance before it backs a property.
 */
class IntPreference() : ReadWriteProperty<Any?, Int> {
    var preferences: SharedPreferences? = null
    var prefName: String? = null

    constructor(preferences: SharedPreferences?, prefName: String) : this() {
        this.preferences = preferences
        this.prefName = prefName
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        preferences!!.getInt(prefName, 0)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        preferences!!.edit().putInt(prefName, value).apply()
    }
}
