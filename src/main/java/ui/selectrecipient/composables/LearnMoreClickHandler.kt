package ui.selectrecipient.composables

import androidx.compose.ui.text.AnnotatedString

// Fires the callback only for taps inside the "learn_more" annotated range
class LearnMoreClickHandler(
    private val text: AnnotatedString,
    private val onClick: () -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Start equal to end finds annotations that cover the tapped character. Taps outside the
        // tagged range do nothing.
        if (text.getStringAnnotations("learn_more", offset, offset).firstOrNull() != null) {
            onClick()
        }
    }
}
