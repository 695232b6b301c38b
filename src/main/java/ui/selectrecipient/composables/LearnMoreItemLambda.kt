/*
 * Builds a lazy list item that shows a sentence followed by a tappable coloured link, and forwards
 * taps on the link to onClick. The link text is wrapped in a "learn_more" string annotation, which
 * LearnMoreClickHandler looks up at the tapped character offset.
 */
package ui.selectrecipient.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import theme.AppFonts

class LearnMoreItemLambda(
    private val onClick: () -> Unit,
    private val color: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val text = buildAnnotatedString {
            append(stringResource(R.string.learn_more_item_lambda))
            append(" ")
            // Opens the annotation the click handler searches for; only text appended before pop()
            // carries it, so taps on the first string or the space are ignored.
            pushStringAnnotation("learn_more", "learn_more")
            // Color(Int) reads color as a packed ARGB value.
            withStyle(SpanStyle(color = Color(color))) {
                append(stringResource(R.string.learn_more_item_lambda_2))
            }
            pop()
        }
        // Keyed on text and onClick, so a new handler is made only when either changes; an equal
        // AnnotatedString rebuilt on recomposition keeps the old handler.
        val clickHandler = remember(text, onClick) { LearnMoreClickHandler(text, onClick) }
        ClickableText(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.learn_more_item_lambda_modifier)),
            style = TextStyle(
                color = colorResource(R.color.learn_more_item_lambda_color),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily(),
                lineHeight = 22.sp
            ),
            onClick = clickHandler
        )
    }
}
