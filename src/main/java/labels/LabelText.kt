/*
 * Placeholder content as a composable lambda object, so it can fill any () -> Unit composable
 * slot; invoke draws a single Text.
 */
package labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.mireno.app.R

/** A text field's placeholder: [text] in grey, cut to [maxLines]. */
class LabelText(private val text: String, private val maxLines: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Font size is fixed at 17sp. Text beyond maxLines ends in an ellipsis.
        Text(
            text = text,
            color = colorResource(R.color.mds_grey),
            fontSize = 17.sp,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
    }
}
