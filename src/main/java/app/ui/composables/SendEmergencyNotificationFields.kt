/*
 * Builds the form sections of an emergency notification screen in Jetpack Compose: audience chips,
 * title and message text fields, channel chips, two yes/no toggles and a template picker. The
 * caller owns all form state and passes it in with a callback for each change. Only titleField
 * keeps remembered state of its own. Most sections emit a header Row, a body Column and sometimes
 * a divider as siblings, so they must be placed inside a vertical container such as a Column. The
 * small helpers at the top (headers, required dot, chips, divider) are shared by the sections
 * below. Each `required` Int is used as a packed ARGB accent colour through `Color(Int)`.
 */
package app.ui.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.card.AnnouncementTemplate as EmergencyTemplate
import app.card.AudienceType
import app.card.NotificationAudience as Audience
import app.card.NotificationChannel
import app.card.EmployeeGroup
import theme.AppFonts.fontFamily

/* ─── helpers ─────────────────────────────────────────────────────── */

@Composable
fun fieldHeader(
    text: String,
    showRequired: Boolean,
    showProgress: Boolean,
    required: Int
) {
    // Emits up to three sibling nodes and has no container of its own. Callers wrap it in a Row so
    // the label, the required dot and the spinner line up horizontally. The label is uppercased
    // here, so the resource string's casing does not matter.
    Text(
        text = text.uppercase(),
        fontSize = 14.sp,
        fontFamily = fontFamily(),
        color = colorResource(R.color.sfbdm_base_labels_primary)
    )
    // The dot and the spinner are decided independently, so both can appear at once, with the dot
    // placed first.
    if (showRequired) {
        requiredFieldIndicator(required)
    }
    if (showProgress) {
        // No progress value is passed, so this is an indeterminate spinner, 12 dp square and
        // tinted with the same accent colour as the dot.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.Spacing_Inset_4))
                .width(12.dp)
                .height(12.dp),
            strokeWidth = 2.dp,
            color = Color(required)
        )
    }
}

/**
 * Draws a filled circle of radius 6 pixels (not dp) around the canvas centre. The canvas is given
 * only start padding and no size. The colour is the packed ARGB `required` value; for example,
 * 0xFFD32F2F.toInt() gives an opaque red.
 */
@Composable
fun requiredFieldIndicator(required: Int) {
    Canvas(
        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.Spacing_Inset_4)),
        onDraw = {
            drawCircle(
                color = Color(required),
                radius = 6f
            )
        }
    )
}

/**
 * Shows a pair of filter chips for a nullable yes/no choice. The first chip maps to true and the
 * second to false; a tap reports that value through showToggleOption. When clearOnLabel is null,
 * neither chip is selected. The caller must store the reported value and pass it back, because
 * nothing is kept here.
 */
@Composable
fun showToggleOptions(
    required: Int,
    toggleBorderStrokeWidth: Int,
    clearOnLabel: Boolean?,
    showToggleOption: (Boolean) -> Unit
) {
    // Both chips sit in one Row, so they stay side by side rather than wrapping.
    Column {
        Row {
            // The "true" chip is lit only for an explicit true, so `== true` keeps null from
            // selecting it. The trailing 0 passed to ToggleOptionsLambda tells the label which of
            // the two chips it is drawing.
            FilterChip(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.Sizing_Inline_Max))
                    .padding(dimensionResource(id = R.dimen.Spacing_Inset_1)),
                selected = clearOnLabel == true,
                onClick = { showToggleOption(true) },
                label = {
                    ToggleOptionsLambda(clearOnLabel, toggleBorderStrokeWidth, 0)()
                },
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.Radius_Low)),
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Color.White,
                    labelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
                    selectedContainerColor = Color(required),
                    selectedLabelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
                    selectedLeadingIconColor = Color(required)
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = false,
                    selected = false,
                    borderColor = colorResource(R.color.sfbdn_base_strokes_primary),
                    selectedBorderColor = colorResource(R.color.sfbdn_base_strokes_primary),
                    selectedBorderWidth = dimensionResource(id = R.dimen.Border_Width_Regular)
                )
            )
            // Mirror of the first chip with `== false` and index 1. Any change to colours or
            // border must be made in both chips to keep them matching.
            FilterChip(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.Sizing_Inline_Max))
                    .padding(dimensionResource(id = R.dimen.Spacing_Inset_1)),
                selected = clearOnLabel == false,
                onClick = { showToggleOption(false) },
                label = {
                    ToggleOptionsLambda(clearOnLabel, toggleBorderStrokeWidth, 1)()
                },
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.Radius_Low)),
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Color.White,
                    labelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
                    selectedContainerColor = Color(required),
                    selectedLabelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
                    selectedLeadingIconColor = Color(required)
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = false,
                    selected = false,
                    borderColor = colorResource(R.color.sfbdn_base_strokes_primary),
                    selectedBorderColor = colorResource(R.color.sfbdn_base_strokes_primary),
                    selectedBorderWidth = dimensionResource(id = R.dimen.Border_Width_Regular)
                )
            )
        }
    }
}

/**
 * Shows a centred banner whose middle phrase, the phone_number string, is underlined and tappable.
 * A tap on that phrase calls onPhoneNumberClick, while taps on the text around it do nothing.
 */
@Composable
fun phoneNumberText(onPhoneNumberClick: () -> Unit) {
    // The context is captured during composition because the click lambda below is not composable
    // and cannot call stringResource.
    val context = LocalContext.current

    // Built on every recomposition, since stringResource and colorResource are composable reads
    // and must run inside composition.
    val annotatedPhoneString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.sfbdn_base_trivials_primary)
            )
        ) {
            append(stringResource(R.string.always_check_phone_number_messages))
        }
        // The same resource string serves as both tag and value, and the tag is the key the click
        // handler queries. The annotation spans only the text appended before pop().
        pushStringAnnotation(
            tag = stringResource(R.string.phone_number),
            annotation = stringResource(R.string.phone_number)
        )
        withStyle(
            style = SpanStyle(
                color = colorResource(R.color.sfbdn_base_trivials_primary),
                textDecoration = TextDecoration.Underline
            )
        ) {
            // This is the only text inside the annotation, so it is the only tappable range.
            append(stringResource(R.string.phone_number))
        }
        // Closes the annotation. Without this call, the trailing "is this correct" text would also
        // carry the tag and respond to taps.
        pop()
        withStyle(
            style = SpanStyle(
                color = colorResource(R.color.sfbdn_base_trivials_primary)
            )
        ) {
            append(stringResource(R.string.is_this_correct))
        }
    }

    // The fixed 36 dp height means the banner does not grow if the built string wraps to a second
    // line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(
                colorResource(R.color.base_trivials_primary),
                RoundedCornerShape(dimensionResource(id = R.dimen.Spacing_Inset_4))
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ClickableText reports the character offset of the tap. Querying with start == end
        // returns the annotations that cover that single offset. Taps outside the underlined span
        // get an empty list, so firstOrNull is null and nothing runs.
        ClickableText(
            text = annotatedPhoneString,
            modifier = Modifier,
            onClick = { offset ->
                annotatedPhoneString
                    .getStringAnnotations(
                        tag = context.getString(R.string.phone_number),
                        start = offset,
                        end = offset
                    )
                    .firstOrNull()?.let {
                        // The tag and the value were set to the same string, so any annotation
                        // found under the tag passes this comparison.
                        if (it.item == context.getString(R.string.phone_number)) {
                            onPhoneNumberClick()
                        }
                    }
            }
        )
    }
}

/**
 * Draws one audience as a filter chip. A tap hands back the same audience object to `item`, and
 * the caller decides whether that selects or deselects it. containerColor is the accent used when
 * the chip is selected; labelColor is passed to the chip content unchanged.
 */
@Composable
fun audienceChip(
    audience: Audience,
    selected: Boolean,
    containerColor: Int,
    labelColor: Int,
    item: (Audience) -> Unit
) {
    FilterChip(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.Sizing_Inline_Max))
            .padding(dimensionResource(id = R.dimen.Spacing_Inset_1)),
        selected = selected,
        onClick = {
            item(audience)
        },
        label = {
            AudienceChipContent(selected, audience, labelColor)()
        },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.Radius_Low)),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = Color.White,
            labelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
            selectedContainerColor = Color(containerColor),
            selectedLabelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
            selectedLeadingIconColor = Color(containerColor)
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = false,
            selected = false,
            borderColor = colorResource(R.color.sfbdn_base_strokes_primary),
            selectedBorderColor = colorResource(R.color.sfbdn_base_strokes_primary),
            selectedBorderWidth = 1.dp
        )
    )
}

/**
 * Same chip layout as audienceChip but for an EmployeeGroup. A tap reports the group through
 * employeeGroupItem, and selection comes entirely from the `selected` argument.
 */
@Composable
fun employeeGroupChip(
    employeeGroup: EmployeeGroup,
    selected: Boolean,
    containerColor: Int,
    labelColor: Int,
    employeeGroupItem: (EmployeeGroup) -> Unit
) {
    // Unlike the other chips, the label content here is placed directly, without a trailing `()`
    // call.
    FilterChip(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.Sizing_Inline_Max))
            .padding(dimensionResource(id = R.dimen.Spacing_Inset_1)),
        selected = selected,
        onClick = {
            employeeGroupItem(employeeGroup)
        },
        label = {
            EmployeeGroupChipContent(selected, employeeGroup, labelColor)
        },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.Radius_Low)),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = Color.White,
            labelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
            selectedContainerColor = Color(containerColor),
            selectedLabelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
            selectedLeadingIconColor = Color(containerColor)
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = false,
            selected = false,
            borderColor = colorResource(R.color.sfbdn_base_strokes_primary),
            selectedBorderColor = colorResource(R.color.sfbdn_base_strokes_primary),
            selectedBorderWidth = 1.dp
        )
    )
}

/**
 * The trailing "add" chip of the audience row. The untyped list and `width` are passed only to the
 * chip content. A tap calls addAudience with no argument, so the caller opens whatever picker it
 * uses.
 */
@Composable
fun addAudienceChip(
    employeeGroup: List<*>,
    containerColor: Int,
    width: Int,
    selected: Boolean,
    addAudience: () -> Unit
) {
    FilterChip(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.Sizing_Inline_Max))
            .padding(dimensionResource(id = R.dimen.Spacing_Inset_1)),
        selected = selected,
        onClick = {
            addAudience()
        },
        label = {
            AddAudienceChipContent(selected, employeeGroup, width)()
        },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.Radius_Low)),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = Color.White,
            labelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
            selectedContainerColor = Color(containerColor),
            selectedLabelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
            selectedLeadingIconColor = Color(containerColor)
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = false,
            selected = false,
            borderColor = colorResource(R.color.sfbdn_base_strokes_primary),
            selectedBorderColor = colorResource(R.color.sfbdn_base_strokes_primary),
            selectedBorderWidth = 1.dp
        )
    )
}

/**
 * A bold, padded section label followed by the optional required dot. Unlike fieldHeader it
 * carries its own top, bottom and horizontal padding. Its two nodes are emitted into the caller's
 * layout, so a vertical parent stacks the dot below the text.
 */
@Composable
fun sectionHeader(
    text: String,
    showRequired: Boolean,
    required: Int
) {
    Text(
        modifier = Modifier
            .padding(
                top = dimensionResource(id = R.dimen.Spacing_Inset_3),
                bottom = dimensionResource(R.dimen.Spacing_Inset_4)
            )
            .padding(horizontal = dimensionResource(id = R.dimen.Spacing_Inset_3)),
        text = text.uppercase(),
        fontSize = 14.sp,
        fontFamily = fontFamily(),
        fontWeight = FontWeight.SemiBold,
        color = colorResource(R.color.sfbdm_base_labels_variant_secondary)
    )
    if (showRequired) {
        requiredFieldIndicator(required)
    }
}

/**
 * A 1 dp rule inset on both sides. The sections that end with it are messageField, markSafeField,
 * emNoTakeOverSection and titleField, plus audienceField when showEndText is set.
 */
@Composable
fun sectionDivider() {
    HorizontalDivider(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.Spacing_Inset_4)),
        thickness = 1.dp,
        color = colorResource(R.color.sfbdm_base_strokes_primary)
    )
}

/**
 * Draws the trailing element of a section header, picked in priority order: a spinner while
 * showProgress is true, else endText, else nothing. endText is shown as a tappable link in the
 * trailing-text colour when onlyShowLinks is true, and as plain text in the accent colour
 * otherwise.
 */
@Composable
fun sectionEndText(
    showProgress: Boolean,
    endText: String?,
    required: Int,
    onlyShowLinks: Boolean,
    onStartClick: () -> Unit
) {
    // The `when` takes the first matching branch. With showProgress true and endText "Edit", only
    // the spinner shows.
    when {
        showProgress -> {
            // Same 12 dp size as the header spinner but with a thicker 4 dp stroke, and padded to
            // line up with sectionHeader's text.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.Spacing_Inset_3),
                        bottom = dimensionResource(R.dimen.Spacing_Inset_4),
                    )
                    .padding(horizontal = dimensionResource(id = R.dimen.Spacing_Inset_3))
                    .width(12.dp)
                    .height(12.dp),
                strokeWidth = 4.dp,
                color = Color(required)
            )
        }
        // A null endText with no progress falls through every branch, so nothing is drawn.
        endText != null -> {
            if (onlyShowLinks) {
                // Any tap on the text calls onStartClick; the offset is ignored, so the whole
                // label acts as one link.
                ClickableText(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.Spacing_Inset_3),
                            bottom = dimensionResource(R.dimen.Spacing_Inset_4),
                        )
                        .padding(horizontal = dimensionResource(id = R.dimen.Spacing_Inset_3)),
                    text = AnnotatedString(endText.uppercase()),
                    onClick = { onStartClick() },
                    style = TextStyle(
                        color = colorResource(R.color.sfbdn_base_trivials_primary),
                        fontSize = 14.sp,
                        fontFamily = fontFamily(),
                        fontWeight = FontWeight.SemiBold,

                        )
                )
            } else {
                // The non-link form uses the accent colour instead of the link colour, so the two
                // modes look different as well as behaving differently.
                Text(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.Spacing_Inset_3),
                            bottom = dimensionResource(R.dimen.Spacing_Inset_4),
                        )
                        .padding(horizontal = dimensionResource(id = R.dimen.Spacing_Inset_3)),
                    text = endText.uppercase(),
                    color = Color(required),
                    fontSize = 14.sp,
                    fontFamily = fontFamily(),
                    fontWeight = FontWeight.SemiBold
                )

            }
        }
    }
}

/* ─── audience selector ─────────────────────────────────────────────── */

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun audienceField(
    selectedEmployees: Set<EmployeeGroup>,
    completionIds: List<Audience>,
    employees: List<EmployeeGroup> = emptyList(),
    routingTiers: List<*> = emptyList<Any>(),
    selectedRoutingTiers: Set<AudienceType> = emptySet(),
    text: String,
    showRequired: Boolean,
    showMessage: Boolean,
    showEndText: Boolean = false,
    showSection: Boolean,
    showProgress: Boolean,
    topPadding: Dp = dimensionResource(R.dimen.Spacing_Inset_3),
    required: Int,
    width: Int,
    onAudienceClick: (() -> Unit)?,
    onPhoneNumberClick: () -> Unit = {},
    onEmployeeGroupClick: (EmployeeGroup) -> Unit,
    onRoutingTierSelected: (Audience) -> Unit = {},
    hasTemplate: Boolean = false,
    onTemplateClick: () -> Unit = {}
) {
    // With showSection false nothing is emitted at all, including the header, the template link
    // and the divider.
    if (!showSection) return
    // The header row's top padding comes from topPadding, which defaults to Spacing_Inset_3. A
    // default argument in a composable may call dimensionResource because it is evaluated inside
    // composition.
    Row(
        modifier = Modifier
            .padding(top = topPadding)
            .padding(
                horizontal = dimensionResource(R.dimen.Spacing_Inset_3)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        fieldHeader(
            text = text,
            showRequired = showRequired,
            showProgress = showProgress,
            required = required
        )
    }
    // The chip block is indented by Spacing_Inset_4 on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.Spacing_Inset_4)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column {
            // Employee/group chips
            FlowRow {
                // Audiences come first, then employee groups, then the add chip, all wrapping in
                // one FlowRow. Selection is membership in the given sets: an audience's type, and
                // equality on EmployeeGroup, decide which chips are lit.
                completionIds.forEach { audience ->
                    audienceChip(
                        audience = audience,
                        selected = selectedRoutingTiers.contains(audience.type),
                        containerColor = required,
                        labelColor = width,
                        item = onRoutingTierSelected
                    )
                }
                // Employee groups are matched by equality on EmployeeGroup, so a group passed in
                // as a new but equal instance still shows as selected.
                employees.forEach { employee ->
                    employeeGroupChip(
                        employeeGroup = employee,
                        selected = selectedEmployees.contains(employee),
                        containerColor = required,
                        labelColor = width,
                        employeeGroupItem = onEmployeeGroupClick
                    )
                }
                // The add chip appears only when a click handler is given. It is lit when the
                // custom-audience type is in selectedRoutingTiers, not according to the
                // routingTiers list it displays.
                if (onAudienceClick != null) {
                    addAudienceChip(
                        employeeGroup = routingTiers,
                        containerColor = required,
                        width = width,
                        selected = AudienceType.CUSTOM_EMPLOYEE_AUDIENCE in selectedRoutingTiers,
                        addAudience = onAudienceClick
                    )
                }
            }
            // The phone-number banner appears below the chips only when showMessage is set, and
            // its tap is forwarded to onPhoneNumberClick.
            if (showMessage) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = R.dimen.Spacing_Inset_4)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    phoneNumberText(onPhoneNumberClick = onPhoneNumberClick)
                }
            }
        }
    }

    // The template link also depends on onAudienceClick being non-null, even though it calls
    // onTemplateClick. A null onAudienceClick hides both the add chip and this link.
    if (onAudienceClick != null) {
        // With a template already chosen the link offers to start over, otherwise to start from a
        // template. Either way a tap calls onTemplateClick.
        val linkText = if (hasTemplate)
            R.string.start_over
        else
            R.string.start_with_an_emergency_template

        // The padding chain sets Spacing_Inset_4 on all sides, then adds 0 dp on top and
        // Spacing_Inset_4 more at the start, so the link sits farther in than the chips.
        ClickableText(
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.Spacing_Inset_4))
                .padding(top = 0.dp)
                .padding(start = dimensionResource(id = R.dimen.Spacing_Inset_4)),
            text = AnnotatedString(
                text = stringResource(linkText)
            ),
            style = TextStyle(
                color = colorResource(R.color.sfbdn_base_trivials_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily()
            ),
            onClick = { onTemplateClick() }
        )
    }

    // The divider closes the section only when showEndText is true. Its default of false leaves
    // the section open at the bottom.
    if (showEndText) {
        sectionDivider()
    }
}

/**
 * A multi-line message box with a live "n / 320" counter under it. The text is owned by the
 * caller: onMessageChange must write the new string back into `text`, or the field will not change
 * on screen. A required dot is always shown in the header.
 */
@Composable
fun messageField(
    text: String,
    required: Int,
    errorMessage: String?,
    helperText: String,
    onMessageChange: (String) -> Unit,
    keyboard: SoftwareKeyboardController?
) {
    // Derived from `text` on every recomposition, so the counter follows whatever string the
    // caller passes back. For example, a 57-character text shows "57 / 320".
    var value = text.length
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(id = R.dimen.Spacing_Inset_3))
    ) {
        val dp = dimensionResource(id = R.dimen.Spacing_Inset_3)
        Row(
            modifier = Modifier.padding(horizontal = dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            fieldHeader(
                text = stringResource(R.string.message_field),
                showRequired = true,
                showProgress = false,
                required = required
            )
        }
        // Limited to 20 visible lines with a minimum of 5, so an empty message still takes five
        // lines of height.
        BasicTextField(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dp, vertical = dimensionResource(id = R.dimen.Spacing_Inset_4)),
            value = text,
            onValueChange = {
                if (it.length > 320) {
                    // An edit that would exceed 320 characters is dropped as a whole, not cut
                    // short. Pasting 20 characters into a 310-character message leaves it at 310.
                    return@BasicTextField
                }
                value = it.length
                onMessageChange(it)
            },
            cursorBrush = SolidColor(Color(required)),
            keyboardActions = KeyboardActions(onDone = { keyboard?.hide() }),
            maxLines = 20,
            minLines = 5
        )
        // The counter turns to the accent colour only once the length reaches exactly 320. Since
        // longer edits are rejected, that is the highest value it can show.
        Text(
            modifier = Modifier
                .padding(horizontal = dp)
                .align(Alignment.End),
            text = "$value / 320",
            color = if (value >= 320) Color(required) else colorResource(R.color.sfbdn_base_text_fields_secondary),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily()
        )
    }
    sectionDivider()
}

/**
 * Shows one filter chip per channel, with selection taken from the Boolean stored for it in the
 * map. Chips appear in the map's iteration order. A tap reports the channel key only, so the
 * caller must flip its own map entry. No divider is drawn after this section.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun channelField(
    nCompletionModels: Map<NotificationChannel, Boolean>,
    required: Int,
    width: Int,
    onNCompletionModelChanged: (NotificationChannel) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.Spacing_Inset_3))
            .padding(horizontal = dimensionResource(id = R.dimen.Spacing_Inset_3)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        fieldHeader(
            text = stringResource(R.string.channel_field),
            showRequired = true,
            showProgress = false,
            required = required
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.Spacing_Inset_4)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column {
            // FlowRow wraps the chips onto more lines when they do not fit the width.
            FlowRow {
                // Destructuring each entry gives the channel as `key` and its on/off flag as
                // `model`, which becomes `selected`.
                nCompletionModels
                    .forEach { (key, model) ->
                        FilterChip(
                            modifier = Modifier
                                .height(dimensionResource(id = R.dimen.Sizing_Inline_Max))
                                .padding(dimensionResource(id = R.dimen.Spacing_Inset_1)),
                            selected = model,
                            onClick = { onNCompletionModelChanged(key) },
                            label = {
                                Text(
                                    text = key.label,
                                    fontSize = 14.sp,
                                    fontFamily = fontFamily(),
                                    fontWeight = FontWeight.SemiBold
                                )
                            },
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.Radius_Low)),
                            colors = FilterChipDefaults.filterChipColors(
                                containerColor = Color.White,
                                labelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
                                selectedContainerColor = Color(required),
                                selectedLabelColor = colorResource(R.color.sfbdm_base_labels_variant_secondary),
                                selectedLeadingIconColor = Color(required)
                            ),
                            border = FilterChipDefaults.filterChipBorder(
                                enabled = false,
                                selected = false,
                                borderColor = colorResource(R.color.sfbdn_base_strokes_primary),
                                selectedBorderColor = colorResource(R.color.sfbdn_base_strokes_primary),
                                selectedBorderWidth = 1.dp
                            )
                        )
                    }
            }
        }
    }
}

/**
 * A required yes/no section built from showToggleOptions. clearOnText is null until a choice is
 * made, and showSafeToggle receives true or false from the chip that was tapped. `width` is passed
 * through as the toggle's border stroke value.
 */
@Composable
fun markSafeField(
    required: Int,
    width: Int,
    clearOnText: Boolean?,
    showSafeToggle: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.Spacing_Inset_3))
            .padding(horizontal = dimensionResource(id = R.dimen.Spacing_Inset_3)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        fieldHeader(
            text = stringResource(R.string.mark_safe),
            showRequired = true,
            showProgress = false,
            required = required
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.Spacing_Inset_4)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showToggleOptions(
            required = required,
            toggleBorderStrokeWidth = width,
            clearOnLabel = clearOnText,
            showToggleOption = showSafeToggle
        )
    }
    sectionDivider()
}

/**
 * The same toggle layout as markSafeField, but the header shows no required dot. A null
 * nCompletionModel leaves both chips unselected.
 */
@Composable
fun emNoTakeOverSection(
    required: Int,
    width: Int,
    nCompletionModel: Boolean?,
    showNCompletionToggle: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.Spacing_Inset_3))
            .padding(horizontal = dimensionResource(id = R.dimen.Spacing_Inset_3)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        fieldHeader(
            text = stringResource(R.string.no_em_notification_takeover),
            showRequired = false,
            showProgress = false,
            required = required
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.Spacing_Inset_4)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showToggleOptions(
            required = required,
            toggleBorderStrokeWidth = width,
            clearOnLabel = nCompletionModel,
            showToggleOption = showNCompletionToggle
        )
    }
    sectionDivider()
}

/**
 * A single-line title field whose text is held in remembered state and seeded from the template's
 * title, with an empty string when there is no template. onTitleChange receives the full
 * TextFieldValue, including selection, for each change the user makes.
 */
@Composable
fun titleField(
    messageTemplate: EmergencyTemplate?,
    required: Int,
    onTitleChange: (TextFieldValue) -> Unit,
    keyboard: SoftwareKeyboardController?
) {
    val title = messageTemplate?.title.orEmpty()
    // The remember block has no key, so it captures the title only on first composition. The
    // effect below is what reapplies the title for later templates.
    val remembered = remember {
        mutableStateOf(TextFieldValue(title))
    }
    // Reset the field whenever a different template is picked
    LaunchedEffect(messageTemplate) {
        // The effect runs after composition, so for one frame after a template change the field
        // still shows the old value. This reset does not call onTitleChange, so the caller is not
        // notified of the template's title.
        remembered.value = TextFieldValue(title)
    }
    val dp = dimensionResource(id = R.dimen.Spacing_Inset_3)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(id = R.dimen.Spacing_Inset_3))
    ) {
        Row(
            modifier = Modifier.padding(horizontal = dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            fieldHeader(
                text = stringResource(R.string.title_field),
                showRequired = false,
                showProgress = false,
                required = required
            )
        }
        // TextFieldValue equality also compares selection and composition, so a cursor move with
        // the same text still counts as a change and is reported through onTitleChange.
        BasicTextField(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dp)
                .padding(top = dimensionResource(id = R.dimen.Spacing_Inset_4)),
            value = remembered.value,
            onValueChange = {
                if (remembered.value != it)
                    onTitleChange(it)
                remembered.value = it
            },
            cursorBrush = SolidColor(Color(required)),
            singleLine = true,
            keyboardActions = KeyboardActions(onDone = { keyboard?.hide() })
        )
    }
    // The divider is emitted outside the Column, so it is not affected by the Column's vertical
    // padding.
    sectionDivider()
}

/**
 * A white rounded row that shows the chosen template's name, or a placeholder prompt when no
 * template is chosen. The trailing button calls onTemplateClick in both states; only its icon
 * changes, so the caller decides whether a tap browses or clears. `width` is not used here.
 */
@Composable
fun templateField(
    template: EmergencyTemplate?,
    onTemplateClick: () -> Unit,
    required: Int,
    width: Int
) {
    sectionHeader(
        text = stringResource(R.string.template_field),
        showRequired = false,
        required = required
    )
    // The row is clipped before the background is drawn, so the white fill takes the rounded
    // corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.Spacing_Inset_3),
                vertical = dimensionResource(R.dimen.Spacing_Inset_1)
            )
            .clip(RoundedCornerShape(dimensionResource(R.dimen.Spacing_Inset_4)))
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(R.dimen.Spacing_Inset_3))
                .padding(end = dimensionResource(R.dimen.Spacing_Inset_1))
                .padding(vertical = dimensionResource(R.dimen.Spacing_Inset_1)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the name all the width left after the button. A long template name
            // is cut to one line with an ellipsis instead of pushing the icon out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = template?.name ?: stringResource(R.string.browse_templates),
                color = if (template == null) {
                    colorResource(R.color.sfbdm_base_text_fields_placeholder)
                } else {
                    colorResource(R.color.sfbdm_base_labels_variant_secondary)
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily(),
                lineHeight = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            TextButton(
                onClick = { onTemplateClick() }
            ) {
                // A trash icon is shown when a template is set and a chevron when it is not. The
                // content description is the browse string in both cases.
                Icon(
                    painter = painterResource(
                        id = if (template != null) R.drawable.trash_xmark_02 else R.drawable.chevron_right_02
                    ),
                    contentDescription = stringResource(R.string.browse_templates),
                    modifier = Modifier.size(24.dp),
                    tint = Color(required)
                )
            }
        }
    }
}
