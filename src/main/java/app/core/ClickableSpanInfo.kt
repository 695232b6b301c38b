package app.core

import android.text.style.ClickableSpan

/** A piece of text to make clickable: where [spanText] appears, taps go to [onClick]. */
data class ClickableSpanInfo(val spanText: String, val onClick: ClickableSpan)
