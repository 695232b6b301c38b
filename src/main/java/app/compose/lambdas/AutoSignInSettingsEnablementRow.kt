/*
 * Draws one tappable settings row for a single auto check-in enablement, with a status indicator
 * on the left, two text lines in the middle and a navigation icon on the right. Every visible part
 * comes from the enablement's own accessors, so the row keeps no state of its own. A tap anywhere
 * on the row passes that same enablement back through onClick, and the caller decides what happens
 * next.
 */
package app.compose.lambdas

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card.AutoCheckInStatus
import com.mireno.app.R
import com.mireno.app.ui.models.AutoCheckInEnablement
import theme.AppFonts

/**
 * The color argument is an ARGB integer. It becomes a Compose Color only for the loading spinner,
 * and the static icons keep their own drawable colors.
 */
@Composable
fun AutoSignInSettingsEnablementRow(enablement: AutoCheckInEnablement, color:Int, onClick: (AutoCheckInEnablement) -> Unit
){
    // The fixed 50dp height gives every row the same size. Each child is centred on its own with
    // align, which overrides the Top alignment set here.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable { onClick(enablement) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // Only the LOADING status swaps the icon for a spinner. Any other status shows the icon
        // that statusIcon() returns.
        if(enablement.status()==AutoCheckInStatus.LOADING){
            // The padding comes after the 32dp size, so it is taken out of those 32dp and the
            // spinner draws in the smaller space that is left, the same as the icon below.
            CircularProgressIndicator(
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .padding(start = dimensionResource(R.dimen.padding_default))
                    .align(Alignment.CenterVertically),
                color = Color(color),
                strokeWidth = 2.dp
            )
        }
        else{
            Image(
                painter = painterResource(id = enablement.statusIcon()),
                contentDescription = stringResource(id = R.string.empty),
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .padding(start = dimensionResource(R.dimen.padding_default))
                    .align(Alignment.CenterVertically)
            )
        }
        // weight(1f) gives the text column all the width the two icons leave. This keeps the
        // trailing icon pinned to the right edge whatever the length of the text.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(
                    start = dimensionResource(R.dimen.padding_default),
                    end = dimensionResource(R.dimen.padding_default)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = stringResource(id = enablement.description()),
                color = colorResource(R.color.colorGrey200),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The failure line is always composed under the description. Like the description, it
            // is cut to one line with an ellipsis.
            Text(
                text = stringResource(id = enablement.failureReason()),
                color = colorResource(R.color.colorRed),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // This uses the same size-then-padding order as the status icon, but at 28dp and with end
        // padding. The gap therefore sits between the icon and the row's right edge.
        Image(
            painter = painterResource(id = enablement.navigationIcon()),
            contentDescription = stringResource(id = R.string.empty),
            modifier = Modifier
                .width(28.dp)
                .height(28.dp)
                .padding(end = dimensionResource(R.dimen.padding_default))
                .align(Alignment.CenterVertically)
        )
    }
}
