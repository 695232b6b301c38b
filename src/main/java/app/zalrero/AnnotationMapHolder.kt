package app.zalrero

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Who opened the photo dialog: its [activity], and the [fragment] when a fragment opened it, which
 * then gets the camera's result.
 */
class AnnotationMapHolder(@JvmField val activity: Activity, @JvmField val fragment: Fragment?) {
    constructor(fragment: Fragment) : this(fragment.requireActivity(), fragment)
}
