/*
 * Helpers for Android bundles and intents. They measure a bundle or parcelable by writing it to a
 * pooled Parcel. They drop oversized parcelables instead of storing them. They start an activity
 * only when some app can handle the intent, logging otherwise.
 */
package app.core4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import timber.log.Timber

internal fun Bundle.bundleSizeKb(): Double {
    val parcel: Parcel = Parcel.obtain()
    parcel.writeBundle(this)
    // Get current size of data in parcel
    val dataSize: Int = parcel.dataSize()
    // Divides by 1000, not 1024; for example, 51,200 bytes gives 51.2.
    val dataSizeAsDb: Double = dataSize.toDouble() / 1000

    parcel.recycle()
    return dataSizeAsDb
}

fun Bundle.putParcelableSafe(key: String, value: Parcelable) {
    val sizeInKb = Parcel.obtain().run {
        value.writeToParcel(this, 0)
        // Measures only the parcelable's own data, not the key or the rest of the bundle.
        dataSize().toDouble().div(1000).also { recycle() }
    }

    // At 50.0 or more the value is skipped and only a debug line is logged.
    if (sizeInKb < 50.0) {
        this.putParcelable(key, value)
    } else {
        Timber.d("Parcelable object not added, object was greater than 50 KB: $sizeInKb")
    }
}

fun Context.startActivitySafely(intent: Intent) {
    // A null result means no activity matched, so startActivity is never reached for that intent.
    if (intent.resolveActivity(this.packageManager) != null) {
        startActivity(intent)
    } else {
        Timber.e("Failed to start intent for action ${intent.action}, no application to handle intent found.")
    }
}

/** Opens [url] in a browser the user picks; an address without a scheme gets http://. */
fun Context.openLink(url: String) {
    val link = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
    startActivitySafely(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), "Choose browser"))
}
