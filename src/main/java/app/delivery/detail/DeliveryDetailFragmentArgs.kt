/*
 * Rebuilds the delivery detail screen's navigation arguments from a Bundle, requiring a non-null
 * "delivery" entry of type DeliveryItem. fromBundle throws IllegalArgumentException when the key
 * is missing or its value is null. It throws UnsupportedOperationException when DeliveryItem is
 * neither Parcelable nor Serializable.
 */
package app.delivery.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.app.ui.models.DeliveryItem
import java.io.Serializable

public data class DeliveryDetailFragmentArgs(
    public val delivery: DeliveryItem
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DeliveryDetailFragmentArgs {
            // The class loader is set before reading so that the bundle can unparcel the app's own
            // DeliveryItem class.
            bundle.classLoader = DeliveryDetailFragmentArgs::class.java.classLoader
            val __delivery : DeliveryItem?
            if (bundle.containsKey("delivery")) {
                // This checks the class, not the stored value, so the branch taken is the same for
                // every bundle.
                if (Parcelable::class.java.isAssignableFrom(DeliveryItem::class.java) ||
                                Serializable::class.java.isAssignableFrom(DeliveryItem::class.java)) {
                    // The nullable cast lets a stored null through here, and the check just below
                    // rejects it.
                    __delivery = bundle.get("delivery") as DeliveryItem?
                } else {
                    throw UnsupportedOperationException(DeliveryItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__delivery == null) {
                    throw IllegalArgumentException("Argument \"delivery\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"delivery\" is missing and does not have an android:defaultValue")
            }
            return DeliveryDetailFragmentArgs(__delivery)
        }
    }
}
