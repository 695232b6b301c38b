package extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.core4.BundleIntentUtils
import app.core4.navigateSafely
import app.core4.putParcelableSafe

/** Navigates by [actionId] when it resolves from the current destination (app.core4.navigateSafely). */
fun NavController.safeNavigate(@IdRes actionId: Int, args: Bundle? = null) = navigateSafely(actionId, args)

/** Navigates by [directions] when their action resolves from the current destination. */
fun NavController.safeNavigateTo(directions: NavDirections) = navigateSafely(directions)

/** Navigates by [actionId] with [args] when the action resolves from the current destination. */
fun NavController.navigateWithArgs(@IdRes actionId: Int, args: Bundle) = navigateSafely(actionId, args)

/** Puts [value] under [key] unless it would make the saved state too large (BundleIntentUtils). */
fun <T : Parcelable> Bundle.putParcelableIfSmall(key: String, value: T) =
    BundleIntentUtils.putParcelableIfSmall(this, key, value)

/** Puts [value] under [key] in this saved state (app.core4.putParcelableSafe). */
fun Bundle.putParcelableState(key: String, value: Parcelable) = putParcelableSafe(key, value)
