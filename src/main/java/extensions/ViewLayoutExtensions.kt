package extensions

import android.view.View
import androidx.core.view.doOnLayout

/** Runs [action] once, after this view's next layout (at once when it is already laid out). */
fun View.onLaidOutOnce(action: () -> Unit) {
    doOnLayout { action() }
}
