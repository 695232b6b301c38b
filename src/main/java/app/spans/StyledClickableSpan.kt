package app.spans

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn as a link in the text's link colour; [style] 1 underlines it, any other
 * value does not.
 */
abstract class StyledClickableSpan(private val style: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = style == 1
    }
}
