/*
 * Helpers for formatted HTML text from string resources, numeric checks, word capitalizing and
 * random IDs. Capitalizing hands each word to WordTransform.capitalizer and casts the result back
 * to String.
 */
package app.resources

import android.content.Context
import android.text.Html
import android.text.Spanned

import androidx.annotation.StringRes

import java.util.UUID

object GeneralUtils {

    @JvmField
    val HANGUL_BLOCKS = setOf(
        Character.UnicodeBlock.HANGUL_JAMO,
        Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
        Character.UnicodeBlock.HANGUL_SYLLABLES
    )

    @Suppress("DEPRECATION")
    @JvmStatic fun getHtmlString(context: Context, @StringRes id: Int, vararg formatArgs: Any?): Spanned {
        val html = context.getString(id)
        return Html.fromHtml(
            String.format(html, *formatArgs),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    @JvmStatic fun isNumeric(s: String): Boolean {
        // Uses Double parsing as the test, so forms such as "1e3" or "-0.5" count as numeric,
        // while an empty string does not.
        return try {
            s.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    @JvmStatic fun capitalizeWords(s: String): String {
        // Splitting on single spaces keeps the empty pieces between repeated spaces, so the
        // spacing survives. For example, "ab  cd" becomes "Ab  Cd".
        return s.split(" ")
            .joinToString(" ", transform = { WordTransform.capitalizer(it) as String })
    }

    @JvmStatic fun randomUuid(): String {
        return UUID.randomUUID().toString()
    }
}
