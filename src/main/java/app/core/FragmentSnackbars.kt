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
