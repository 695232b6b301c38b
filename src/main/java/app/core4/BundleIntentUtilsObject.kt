package app.core4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * The bundle and intent helpers of BundleIntentUtils.kt under the names the screens call them by
 * (`BundleIntentUtils.putParcelableIfSmall(outState, key, state)`).
 */
object BundleIntentUtils {
    /** The bundle's parcelled size in decimal kilobytes (bytes / 1000). */
    fun bundleSizeKb(bundle: Bundle): Double = bundle.bundleSizeKb()

    /** Stores [value] under [key] only when it parcels to less than 50 KB (see putParcelableSafe). */
    fun <T : Parcelable> putParcelableIfSmall(bundle: Bundle, key: String, value: T) {
        bundle.putParcelableSafe(key, value)
    }

    /** Starts [intent] when some activity handles it, else only logs. */
    fun startActivitySafely(context: Context, intent: Intent) {
        context.startActivitySafely(intent)
    }
}
