package extensions

import android.os.Bundle
import android.os.Parcelable
import app.core4.putParcelableSafe

/** Puts [value] under [key] in [bundle], as a screen saves its state (app.core4.putParcelableSafe). */
fun bundleSet(bundle: Bundle, key: String, value: Parcelable) = bundle.putParcelableSafe(key, value)
