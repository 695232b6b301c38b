/*
 * Composes a single-line search field inside a padded column and focuses it as soon as it enters
 * composition. The typed text lives in a remembered TextFieldValue state. That state is shared
 * between a TextFieldChangeHandler, which receives each edit along with onFocusChange, and a
 * SearchTextFieldContent decoration that gets onSearch, the icon and the placeholder. The only
 * visible frame is a grey rounded border, because every container and indicator color is
 * transparent.
 */
package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composables.TextFieldChangeHandler
import com.mireno.app.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBar(modifier: Modifier.Companion = Modifier, text: String, placeholder: String, background: Color, startPadding: Dp = dimensionResource(R.dimen.space_8dp), endPadding: Dp = dimensionResource(R.dimen.space_8dp), icon: Int = R.drawable.mds_action_search, onSearch: (String) -> Unit, onFocusChange: (String) -> Unit) {
        Column (
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = startPadding, end = endPadding)
                    .wrapContentHeight(Alignment.Top)
                    .background(background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // The initial caret depends on direction. With LTR, "abc" starts with the caret at 3;
            // with RTL, it starts at 0.
            val layoutDirection = LocalLayoutDirection.current
            // The state has no keys, so a later change to the text argument does not replace what
            // the field already holds.
            val textState = remember {
                mutableStateOf(
                    TextFieldValue(text = text, selection = if (layoutDirection == LayoutDirection.Ltr)
                        TextRange(text.length) else TextRange.Zero)
                )
            }

            // Containers and indicators are all transparent, so no fill or underline competes with
            // the border drawn by baseModifier.
            val textFieldColors = TextFieldDefaults.colors(
                unfocusedTextColor = colorResource(R.color.toolbar_shadow),

                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,

                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
            val interactionSource = remember { MutableInteractionSource() }
            val focusRequester = FocusRequester()
            val textStyle = TextStyle(fontSize = 17.sp)
            // The border uses a 22dp corner on a 42dp-high field, which gives nearly semicircular
            // ends.
            val baseModifier = Modifier.padding(dimensionResource(R.dimen.search_field_padding))
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.space_42dp))
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.mds_grey),
                    shape = RoundedCornerShape(22.dp),
                )

            // indicatorLine is given zero thicknesses and transparent colors, so it adds no
            // visible line.
            val finalModifier = with(TextFieldDefaults) {
                baseModifier.indicatorLine(true, false, interactionSource, textFieldColors, 0.dp, 0.dp)
            }
                .focusRequester(focusRequester)

            // Keyed on onFocusChange, the handler is rebuilt only when that callback changes, and
            // it writes edits into the shared textState.
            val onValueChange = remember(onFocusChange) { TextFieldChangeHandler(onFocusChange, textState) }

            // The decoration box builds the field's chrome around the inner text field, which is
            // passed in as it.
            BasicTextField(
                value = textState.value,
                onValueChange = onValueChange,
                modifier = finalModifier,
                enabled = true,
                readOnly = false,
                textStyle = textStyle,
                singleLine = true,
                interactionSource = interactionSource, decorationBox = {
                    SearchTextFieldContent(
                        interactionSource = interactionSource, colors = textFieldColors, textState = textState, placeholder = placeholder, onSearch = onSearch, iconFlags = icon, onFocusChange= onFocusChange,
                    )(it)
                }
            )

            // Keyed on Unit, this runs once per entry into composition. Because effects run after
            // composition, the focusRequester modifier is already attached when focus is
            // requested.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
