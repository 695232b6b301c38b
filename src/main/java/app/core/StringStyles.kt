/*
 * Builds Compose AnnotatedStrings that bold part of a string: either its first word, or the first
 * span marked with b tags.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import theme.AppFonts

@Composable
fun String.emphasizeFirstWordComposable(): AnnotatedString {
    // Splitting on single spaces keeps empty pieces, so "a  b" becomes a, empty, b and is rebuilt
    // with its double space intact.
    val words = split(" ")
    val firstWordSpaced = buildAnnotatedString {
        words.forEachIndexed { i, word ->
            if (i == 0) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily())) {
                    append(word)
                }
            } else {
                append(" $word")
            }
        }
    }

    return firstWordSpaced
}

fun String.applyBoldTags(weight: FontWeight): AnnotatedString =
    buildAnnotatedString {
        val str = this@applyBoldTags
        val startIndex = str.indexOf("<b>")
        // Subtracting the tag length maps the closing tag's position into the stripped text. In
        // "Tap <b>Save</b> now", start is 4 and end is 11 - 3 = 8, which covers "Save" in "Tap
        // Save now".
        val endIndex = str.indexOf("</b>") - "<b>".length
        append(str.replace("<b>", "").replace("</b>", ""))
        // Every tag is removed, but only the first pair is styled. Without a closing tag, end goes
        // negative and no style is added.
        if (startIndex >= 0 && startIndex <= endIndex) {
            addStyle(
                style = SpanStyle(fontWeight = weight),
                start = startIndex,
                end = endIndex
            )
        }
    }

/** The bold-tag styling under the name the attendance help sheet calls it by (AttendanceHelpScreen). */
object StringStyles {
    fun applyBoldTags(source: String, fontWeight: FontWeight): AnnotatedString = source.applyBoldTags(fontWeight)
}
