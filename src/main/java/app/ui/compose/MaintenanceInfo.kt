/*
 * Renders a full-screen, vertically centred notice with an image, an optional title, a body text
 * and two equal-width buttons below. Text comes from string resource ids, and the caller gets
 * control back only through the two click callbacks. The proceed button takes its fill and label
 * colours from the passed ThemeColors. The second button uses fixed resource colours on a white
 * fill, so it looks the same under any theme.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import com.mireno.data.core.models.ThemeColors
import theme.AppFonts

/**
 * Stateless: all content comes in as resource ids, so this composable holds no state between
 * recompositions. Passing null for titleRes drops the title and leaves the body directly under the
 * image.
 */
@Composable
fun MaintenanceInfo(
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int?,
    @StringRes bodyRes: Int,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    themeColors: ThemeColors
) {
    // Centring on both axes applies to the whole stack, so the image, texts and buttons move
    // together as one block.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the image to the width left after the 50dp side insets, and its height
        // follows the drawable's aspect ratio.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = stringResource(id = R.string.text_screen),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp, end = 50.dp),
            contentScale = ContentScale.FillWidth
        )

        // With no title, no top gap is added here, so the body's own top padding is the only space
        // below the image.
        if (titleRes != null) {
            // Top and horizontal paddings are applied as two separate modifiers and add up, giving
            // padding_small on the top and both sides.
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.padding_small))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_small)),
                color = colorResource(id = R.color.pin_indication),
                fontSize = 24.sp,
                fontWeight = FontWeight.W500,
                fontFamily = AppFonts.fontFamily(),
                textAlign = TextAlign.Center,
            )
        }

        // The body text is always shown. Its top gap of padding_smedium separates it from the
        // title, or from the image when there is no title.
        Text(
            text = stringResource(id = bodyRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_small))
                .padding(top = dimensionResource(id = R.dimen.padding_smedium)),
            color = colorResource(id = R.color.text),
            fontSize = 16.sp,
            fontFamily = AppFonts.fontFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        // This inner column fills the space left below the body text. Its top inset is
        // padding_small2 plus padding_smedium, because both padding modifiers stack.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_smedium),
                    vertical = dimensionResource(id = R.dimen.padding_small2)
                )
                .padding(
                    top = dimensionResource(id = R.dimen.padding_smedium)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both buttons use weight(1f), so they share the row width that is left after the
            // spacer in equal parts. For example, a 300dp row with an 8dp spacer gives each button
            // 146dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The lambda calls primaryAction when clicked and does not store it. The container
                // colour is built from themeColors.accentColor passed to Color(...).
                Button(
                    onClick = { primaryAction() },
                    modifier = Modifier
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(themeColors.accentColor)
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 2.dp
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.button_proceed),
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(id = R.dimen.padding_small)),
                        color = Color(themeColors.textColor),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.fontFamily(),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                }
                // A fixed gap keeps the two weighted buttons from touching. Its width is
                // subtracted before the weights split the row.
                Spacer(Modifier.width(dimensionResource(id = R.dimen.button_spacing)))
                // The white fill needs the 1dp border in the background colour to stay visible
                // against the screen behind it.
                Button(
                    onClick = { secondaryAction() },
                    modifier = Modifier
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 2.dp
                    ),
                    border = BorderStroke(1.dp, colorResource(id = R.color.background))
                ) {
                    // The label uses the same text colour resource as the body text, not the theme
                    // text colour, so it stays readable on the white fill.
                    Text(
                        text = stringResource(id = R.string.button_default),
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(id = R.dimen.padding_small)),
                        color = colorResource(id = R.color.text),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.fontFamily(),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                }
            }
        }
    }
}
