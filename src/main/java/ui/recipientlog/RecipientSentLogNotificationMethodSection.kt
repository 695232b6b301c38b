/*
 * Lays out an icon beside a column that holds an optional one-line subtitle above a free-wrapping
 * message. The caller passes the icon as a drawable resource id and the subtitle as a nullable
 * string resource id, which is resolved here. The icon's width and height both reuse the
 * content_container_start_padding dimension, so its size follows that dimension rather than a
 * fixed dp value.
 */
package ui.recipientlog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.mireno.app.R
import theme.AppFonts
import app.ui.theme.TypeScale

@Composable
fun RecipientSentLogNotificationMethodSection(
  message: String,
  iconRes: Int,
  subtitleRes: Int?
) {
  // One uniform padding value surrounds the whole section on all four sides.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(dimensionResource(id = R.dimen.content_container_start_padding)),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // The small_padding is applied after the size, so it insets the drawing inside the square
    // instead of enlarging it. The content description is always the notifications_sent string,
    // whatever iconRes is passed.
    Image(
      painter = painterResource(id = iconRes),
      contentDescription = stringResource(id = R.string.notifications_sent),
      modifier = Modifier
        .width(dimensionResource(id = R.dimen.content_container_start_padding))
        .height(dimensionResource(id = R.dimen.content_container_start_padding))
        .align(Alignment.Top)
        .padding(
          top = dimensionResource(id = R.dimen.small_padding),
          end = dimensionResource(id = R.dimen.small_padding)
        )
    )
    // weight(1f) lets the column take the rest of the row after the icon, so long text wraps
    // instead of pushing the icon off screen.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // An absent subtitle resource shows as empty text
      val subtitle = subtitleRes?.let { stringResource(id = it) } ?: ""
      // The bottom padding stays even when the subtitle is empty, so the message keeps the same
      // vertical position with or without a subtitle.
      Text(
        modifier = Modifier
          .padding(
            end = dimensionResource(id = R.dimen.content_container_start_padding),
            bottom = dimensionResource(id = R.dimen.small_padding)
          ),
        text = subtitle,
        color = colorResource(id = R.color.confirmation_header),
        fontFamily = AppFonts.fontFamily(),
        fontWeight = FontWeight.Normal,
        fontSize = TypeScale.body2FontSize,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
      )
      // There is no maxLines here, so unlike the subtitle the message wraps onto as many lines as
      // it needs.
      Text(
        modifier = Modifier
          .padding(
            end = dimensionResource(id = R.dimen.content_container_start_padding)
          ),
        text = message,
        color = colorResource(id = R.color.black_not_true),
        fontFamily = AppFonts.fontFamily(),
        fontWeight = FontWeight.Normal,
        fontSize = TypeScale.body1FontSize
      )
    }
  }
}
