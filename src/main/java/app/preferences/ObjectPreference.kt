package app.preferences

import android.content.SharedPreferences
import serialization.Serializer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * An object stored as JSON in [preferences] under [key], read with the [serializer]'s Moshi
 * adapter for [type]. A missing key reads as null.
 */
class ObjectPreference<T : Any>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val type: KClass<T>,
    private val serializer: Serializer
) : ReadOnlyProperty<Any?, T?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val json = preferences.getString(key, null) ?: return null
        return serializer.moshi.adapter(type.java).fromJson(json)
    }
}
