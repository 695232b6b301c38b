package app.core4

import android.text.Spannable
import android.text.Spanned
import app.core.ClickableSpanInfo

/** Makes parts of a text clickable. */
object ClickableTextSpanner {
    /**
     * Sets each info's span on the first place its spanText appears in [text]; a text that does
     * not appear is skipped. The view showing [text] needs a LinkMovementMethod for taps.
     */
    fun applyClickableSpans(text: Spannable, infos: List<ClickableSpanInfo>) {
        for (info in infos) {
            val start = text.indexOf(info.spanText)
            if (start < 0) continue
            text.setSpan(info.onClick, start, start + info.spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
