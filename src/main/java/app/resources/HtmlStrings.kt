package app.resources

import android.content.Context
import android.text.Spanned
import androidx.annotation.StringRes

/** The string [id], formatted with [formatArgs] and read as HTML (see GeneralUtils.getHtmlString). */
fun Context.getHtmlString(@StringRes id: Int, vararg formatArgs: Any?): Spanned =
    GeneralUtils.getHtmlString(this, id, *formatArgs)
