package app.core

import androidx.fragment.app.Fragment

/**
 * [Fragment.showSnackbarForFragment] with the names the location picker uses: [message] is the
 * title, [subMessage] the text below it and [startIconDrawable] the icon.
 */
fun showSnackbarForFragment(
    fragment: Fragment,
    message: CharSequence,
    subMessage: String? = null,
    startIconDrawable: Int? = null,
) = fragment.showSnackbarForFragment(message, subMessage, null, startIconDrawable)

/** [Fragment.showSnackbarForFragment] with its title and icon given as resource ids. */
fun Fragment.showResourceSnackbar(titleResId: Int, iconResId: Int) =
    showSnackbarForFragment(getString(titleResId), iconResId = iconResId)
