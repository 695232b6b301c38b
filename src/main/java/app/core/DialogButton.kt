/*
 * Describes one alert button: label resource, optional click action, dismiss behavior.
 */
package app.core

import androidx.annotation.StringRes

data class DialogButton(@StringRes val messageResId: Int, val onClick: (() -> Unit)? = null, val buttonPressShouldDismiss: Boolean = true)
