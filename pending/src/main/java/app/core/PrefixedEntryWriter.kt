package app.core

import app.sdk.util.SdkUtils
import app.text.TextUtil
import java.util.function.BiConsumer

/**
 * Writes each entry with a String key and a non-null value into [target], under the key
 * `[key].<entry key>` and the value's string form.
 */
class PrefixedEntryWriter(
    private val target: SdkUtils,
    private val key: String,
) : BiConsumer<Any?, Any?> {

    override fun accept(k: Any?, v: Any?) {
        // Entries with non-String keys are skipped.
        val propName = k as? String ?: return
        if (v == null) return
        // Example: key "user" and entry ("id", 42) store "user.id" = "42".
        target.putStringProperty(TextUtil.concat(key, ".", propName), v.toString())
    }
}
