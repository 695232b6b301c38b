@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.toolbar

import com.mireno.app.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import theme.AppFonts

/**
 * A top app bar used **inside dialogs**, holding a title and a **trailing action button**.
 * This toolbar does **not** include a navigation icon.
 *
 * @param title Text displayed as the title. Defaults to empty string.
 * @param fontSize Font size for the title text. Defaults to `16.sp`.
 * @param wrapContent When `true`, uses [CenterAlignedTopAppBar] with a wrapped title;
 *  otherwise [TopAppBar] with a full-width title.
 * @param content Callback invoked by the trailing action button.
 */
@Composable
fun DialogToolbar(
    title: String = "",
    fontSize: TextUnit = 16.sp,
    wrapContent: Boolean = true,
    content: () -> Unit
) {
    // Both bar variants share this modifier. wrapContentHeight(Alignment.Top) keeps the bar at its
    // own height and pinned to the top when the dialog offers more vertical space.
    val customModifier: Modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top)

    // The same color set goes to both variants, so the white container applies whichever bar is
    // chosen.
    val colorScheme = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = Color.White,
        navigationIconContentColor = colorResource(R.color.tint)
    )

    // The title fills the width only in the TopAppBar case. In centered mode it keeps its natural
    // width so the bar can center it.
    val decorateTitle: @Composable () -> Unit = {
        Text(
            text = title,
            modifier = if (wrapContent) Modifier else Modifier.fillMaxWidth(),
            color = colorResource(R.color.text),
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily(),
            lineHeight = 24.sp,
        )
    }

    // The trailing button invokes `content` directly, so `content` acts as the close callback.
    val actions: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        IconButton(onClick = content) {
            // With a null content description, accessibility services get no text for this icon.
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }

    if (wrapContent) {
        CenterAlignedTopAppBar(
            title = decorateTitle,
            modifier = customModifier,
            actions = actions,
            colors = colorScheme
        )
    } else {
        TopAppBar(
            title = decorateTitle,
            modifier = customModifier,
            actions = actions,
            colors = colorScheme
        )
    }
}
