/*
 * Draws a section header as a full-width row holding one line of semibold 17sp black text, which
 * ellipsizes when too long. Vertical spacing is set on the row, while the horizontal inset is set
 * on the text.
 */
package ui.recipientlog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import theme.AppFonts

@Composable
fun RecipientSentLogRowHeader(header: String) {
  // The top uses content_container_start_padding and the bottom uses
  // row_basic_start_bottom_padding. There is no horizontal padding on the row itself.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        top = dimensionResource(id = R.dimen.content_container_start_padding),
        bottom = dimensionResource(id = R.dimen.row_basic_start_bottom_padding)
      ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // The start and end inset live on the text, so only the text is indented from the screen edges
    // while the row still spans the full width.
    Text(
      modifier = Modifier
        .padding(
          start = dimensionResource(id = R.dimen.content_container_start_padding),
          end = dimensionResource(id = R.dimen.content_container_start_padding)
        ),
      text = header,
      color = colorResource(id = R.color.black),
      fontFamily = AppFonts.fontFamily(),
      fontWeight = FontWeight.SemiBold,
      fontSize = 17.sp,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis
    )
  }
}
