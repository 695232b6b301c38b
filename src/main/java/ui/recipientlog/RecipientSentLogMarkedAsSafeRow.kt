/*
 * Shows one full-width row telling whether an item was marked safe, driven by a nullable flag. A
 * shield icon appears only for an explicit true, and the label beside it switches between the
 * marked-safe and marked-not-safe strings. Sizes, colours and font come from app resources and
 * AppFonts.
 */
package ui.recipientlog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import theme.AppFonts

@Composable
fun RecipientSentLogMarkedAsSafeRow(markedAsSafe: Boolean?) {
  // Start, end and bottom padding all use content_container_start_padding, while the top uses
  // row_basic_start_top_padding, so the row sits a little differently at its top edge than on its
  // other sides.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        start = dimensionResource(id = R.dimen.content_container_start_padding),
        top = dimensionResource(id = R.dimen.row_basic_start_top_padding),
        end = dimensionResource(id = R.dimen.content_container_start_padding),
        bottom = dimensionResource(id = R.dimen.content_container_start_padding)
      ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // Only true shows the icon, so null and false both leave the text starting right at the row's
    // start padding.
    if (markedAsSafe == true) {
      Image(
        painter = painterResource(id = R.drawable.ic_fa_shield_alt),
        contentDescription = stringResource(id = R.string.mark_as_safe),
        modifier = Modifier
          .width(16.dp)
          .height(16.dp)
          .align(Alignment.Top)
          .padding(
            top = dimensionResource(id = R.dimen.small_padding),
            end = dimensionResource(id = R.dimen.small_padding)
          )
      )
    }
    
    // weight(1f) gives the text whatever width is left after the optional 16dp icon. A null flag
    // falls into the not-safe label, the same as false. The label stays on one line and ellipsizes
    // when too long.
    Text(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f)
        .padding(
          end = dimensionResource(id = R.dimen.content_container_start_padding)
        ),
      text = if (markedAsSafe == true) stringResource(id = R.string.marked_safe)
      else stringResource(id = R.string.marked_not_safe),
      color = colorResource(id = R.color.secondary_light_text),
      fontFamily = AppFonts.fontFamily(),
      fontWeight = FontWeight.Normal,
      fontSize = 15.sp,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis
    )
  }
}
