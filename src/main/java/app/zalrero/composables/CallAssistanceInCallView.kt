/*
 * Draws the call-assistance in-call screen from one ZalreRoState snapshot: a row of four circular
 * call buttons, a permission banner or a no-camera badge, a centered logo with caller text once
 * the remote side has joined without video, a recording pill, and a caller caption card for the
 * virtual receptionist category. Data flows one way. The main composable reads state flags and
 * passes plain values down to smaller composables, and taps leave only through the four callbacks.
 * A button therefore changes its look only after the caller updates uiState and the screen
 * recomposes. All text, colors and most spacing are taken from resources, so the layout follows
 * the current locale and theme.
 */
package app.zalrero.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.mireno.app.R
import app.zalrero.ZalreRoState
import app.card.CallerType
import app.card.CallAssistantMode as ScreenRoute
import app.imaging.AvatarImage
import app.imaging.request.ImageRequestBuilder
import theme.AppFonts

/**
 * Main in-call UI for Call Assistance.
 */
@Composable
fun callAssistanceInCallView(
    uiState: ZalreRoState,
    onToggleAudio: () -> Unit,
    onToggleCamera: () -> Unit,
    onToggleMic: () -> Unit,
    onEndCall: () -> Unit
) {
    // The root box fills the screen. Its only child is the column below, pinned to the top-start
    // corner.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween, together with the weighted center box further down, pushes the control row
        // to the top and the recording pill and caption card to the bottom, whatever height the
        // center content needs.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(R.dimen.dp_16)),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top controls row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The audio flag decides only the colors: enabled gives a black icon on a white
                // circle, disabled gives a white icon on a dark gray circle.
                callActionCircularButton(
                    painter = if (uiState.isAudioEnabled) {
                        painterResource(R.drawable.ic_sd_volume_up)
                    } else {
                        painterResource(R.drawable.ic_sd_volume_up)
                    },
                    label = stringResource(R.string.call_audio),
                    iconSize = 24.dp,
                    iconColorFilter = if (uiState.isAudioEnabled) {
                        ColorFilter.tint(Color.Black)
                    } else {
                        ColorFilter.tint(Color.White)
                    },
                    backgroundColor = if (uiState.isAudioEnabled) Color.White else Color.DarkGray,
                    onClick = onToggleAudio
                )

                // Uses the same color scheme as the audio button, driven by isCameraEnabled: white
                // circle with black icon when on, dark gray with white icon when off.
                callActionCircularButton(
                    painter = if (uiState.isCameraEnabled) {
                        painterResource(R.drawable.ic_sd_videocam)
                    } else {
                        painterResource(R.drawable.ic_sd_videocam)
                    },
                    label = stringResource(R.string.call_camera),
                    iconSize = 24.dp,
                    iconColorFilter = if (uiState.isCameraEnabled) {
                        ColorFilter.tint(Color.Black)
                    } else {
                        ColorFilter.tint(Color.White)
                    },
                    backgroundColor = if (uiState.isCameraEnabled) Color.White else Color.DarkGray,
                    onClick = onToggleCamera
                )

                // Mute uses a fixed icon. When isMuteEnabled is true the icon is tinted red on a
                // white circle, so the active state stands out; otherwise it is white on dark
                // gray.
                callActionCircularButton(
                    painter = painterResource(R.drawable.ic_sd_mic_off),
                    label = stringResource(R.string.call_mute),
                    iconSize = 24.dp,
                    iconColorFilter = if (uiState.isMuteEnabled) {
                        ColorFilter.tint(Color.Red)
                    } else {
                        ColorFilter.tint(Color.White)
                    },
                    backgroundColor = if (uiState.isMuteEnabled) Color.White else Color.DarkGray,
                    onClick = onToggleMic
                )

                // End call has no state. It always shows a white 16dp icon on a scarlet circle and
                // only forwards the tap to onEndCall.
                callActionCircularButton(
                    painter = painterResource(R.drawable.ic_sd_call_end),
                    label = stringResource(R.string.end_call),
                    iconSize = 16.dp,
                    iconColorFilter = ColorFilter.tint(Color.White),
                    backgroundColor = colorResource(R.color.scarlet),
                    onClick = onEndCall
                )
            }

            // Permission warning, or no-camera hint when neither side has video
            when {
                // The when takes the first true branch, so missing permissions show the banner and
                // suppress the no-camera badge. For example, with no permissions and both videos
                // off, only the banner appears.
                !uiState.hasRequiredPermissions -> callAssistancePermissionWarningBanner()
                // The badge needs both remote video and local camera to be off. If either is on,
                // the else branch renders nothing.
                !uiState.isRemoteVideoEnabled && !uiState.isCameraEnabled -> callAssistanceNoCamera()
                else -> {}
            }

            // Center content
            val category = uiState.callAssistanceData?.category
            // category is null when callAssistanceData is null, which sends both the caller text
            // and the overlay check to their fallback paths. weight(1f) gives this box all the
            // height the siblings leave free, so it still holds the layout apart when it is empty.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The logo and text appear only after the remote caller has joined and while
                // remote video is off. Before joining, or while remote video plays, the box stays
                // empty.
                if (uiState.isRemoteCallerJoinedSuccess && !uiState.isRemoteVideoEnabled) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Passes callAssistanceData.action as the logo address. It is null when
                        // there is no call data, and the image request then has no data to load.
                        callAssistanceCompanyLogo(
                            logoUrl = uiState.callAssistanceData?.action
                        )

                        // Sets an 8dp gap between the 64dp logo and the caller text.
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_8)))

                        callAssistanceCallerText(
                            category = category,
                            uiState = uiState
                        )
                    }
                }
            }

            // Recording indicator
            if (uiState.isCallRecordingEnabled) {
                // The pill is followed by a 21dp spacer, which keeps it clear of the caption card
                // or the screen bottom.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    callAssistanceRecIndicator()

                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_21)))
                }
            }

            // Bottom overlay (only for Virtual Receptionist)
            if (category == ScreenRoute.VIRTUAL_RECEPTIONIST) {
                // Both values are read once into locals and reused for the null check and the
                // overlay arguments.
                val callerName = uiState.callerName
                val callerType = uiState.callerType
                // The card is skipped only when the name and the type are both null. Either one
                // alone is enough to draw it, and the overlay handles the other being missing.
                if (callerName != null || callerType != null) {
                    callAssistanceBottomOverlay(
                        callerType = callerType,
                        callerName = callerName,
                        source = uiState.callAssistanceData?.source
                    )
                }
            }
        }
    }
}

/**
 * Shows the company logo in a 64dp AvatarImage. The app's launcher icon serves as both the
 * placeholder while loading and the image shown on error, and the new image crossfades in once it
 * loads.
 */
@Composable
fun callAssistanceCompanyLogo(
    logoUrl: String?
) {
    val requestContext = LocalContext.current
    // The drawable is resolved against the current context theme on every recomposition.
    // ResourcesCompat.getDrawable returns a nullable Drawable, and that value is passed on to
    // placeholder and error as it is.
    val resolvedDefaultImage = ResourcesCompat.getDrawable(
        requestContext.resources,
        R.mipmap.ic_launcher,
        requestContext.theme
    )
    AvatarImage(
        imageRequest = ImageRequestBuilder(requestContext).apply {
            // A null logoUrl is assigned here unchanged.
            data = logoUrl
            crossfade()
            placeholder(resolvedDefaultImage)
            error(resolvedDefaultImage)
        }.build(),
        contentDescription = stringResource(R.string.company_logo),
        modifier = Modifier.size(64.dp)
    )
}

/**
 * Builds one or two white text lines naming who joined the call. Check-in and employee calls show
 * the assistance token, and the virtual receptionist shows the caller name. The company line is
 * added for every category except the virtual receptionist.
 */
@Composable
fun callAssistanceCallerText(
    category: ScreenRoute?,
    uiState: ZalreRoState
) {
    // Example: with category EMPLOYEE and a null token, displayName becomes the not_available
    // string. With VIRTUAL_RECEPTIONIST and callerName "Sam", it is "Sam". A null or any other
    // category gives unknown_caller.
    val displayName = when (category) {
        ScreenRoute.CHECK_IN, ScreenRoute.EMPLOYEE -> {
            uiState.getAssistanceToken() ?: stringResource(R.string.not_available)
        }

        ScreenRoute.VIRTUAL_RECEPTIONIST -> {
            uiState.callerName ?: stringResource(R.string.unknown_caller)
        }

        else -> stringResource(R.string.unknown_caller)
    }

    // displayName is inserted as the format argument of joined_call_message_without_sip_name, so
    // the final wording depends on that resource.
    Text(
        text = stringResource(
            R.string.joined_call_message_without_sip_name,
            displayName
        ),
        color = Color.White,
        fontSize = 22.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fontFamily()
    )

    // Company name line for non VIRTUAL_RECEPTIONIST categories
    if (category != ScreenRoute.VIRTUAL_RECEPTIONIST) {
        // This branch also runs for a null category. A missing data object or label falls back to
        // company_not_available.
        val companyName = uiState.callAssistanceData?.label
            ?: stringResource(R.string.company_not_available)

        Text(
            text = stringResource(R.string.joined_call_message, companyName),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily()
        )
    }
}

/**
 * Draws a rounded card at 70% black opacity describing the caller by type. There are up to three
 * lines: a bold header, a welcome line for visitors only, and an "assigned by" source line.
 * Example: a VISITOR named Ana gets the visitor_label text followed by "Ana", then the welcome
 * line, then assigned_by_format filled with default_source.
 */
@Composable
fun callAssistanceBottomOverlay(
    callerType: CallerType?,
    callerName: String?,
    source: String?
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(
                start = dimensionResource(R.dimen.dp_16),
                end = dimensionResource(R.dimen.dp_16),
                bottom = dimensionResource(R.dimen.dp_20),
                top = 0.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Black.copy(alpha = 0.7f))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is null for a null or unlisted callerType. In that case the card can
            // still render, but it will be empty apart from its padding.
            val headerText = when (callerType) {
                CallerType.INTERNAL -> {
                    stringResource(R.string.your_guest_has_arrived_internal)
                }

                CallerType.PREBOOKED -> {
                    // A missing name falls back to unknown_caller. The label and the name are
                    // joined with a single space instead of a format resource.
                    val prebookedName = callerName ?: stringResource(R.string.unknown_caller)
                    "${stringResource(R.string.appointment_with)} $prebookedName"
                }

                CallerType.VISITOR -> {
                    "${stringResource(R.string.visitor_label)} ${callerName ?: stringResource(R.string.unknown_caller)}"
                }

                else -> null
            }

            // INTERNAL and PREBOOKED get a source line only when source is non-null. VISITOR
            // always uses default_source and ignores the source argument.
            val sourceLine = when (callerType) {
                CallerType.INTERNAL,
                CallerType.PREBOOKED -> {
                    source?.let {
                        stringResource(
                            R.string.assigned_by_format,
                            it
                        )
                    }
                }

                CallerType.VISITOR -> {
                    val defaultSource =
                        stringResource(R.string.default_source)
                    stringResource(
                        R.string.assigned_by_format,
                        defaultSource
                    )
                }

                else -> null
            }

            // Header text
            if (headerText != null) {
                Text(
                    text = headerText,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily()
                )
                // The 4dp gap is added only when another line follows the header, so there is no
                // trailing space at the bottom of the card.
                if (callerType == CallerType.VISITOR || sourceLine != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }

            // Welcome line for visitors
            if (callerType == CallerType.VISITOR) {
                // The welcome line is shown for visitors even when headerText is null, though with
                // the branches above a visitor always has a header.
                Text(
                    text = stringResource(R.string.welcome_exclamation),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily()
                )
                // This spacer separates the welcome line from the source line. For visitors
                // sourceLine is never null, so it is always added.
                if (sourceLine != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }

            // Source line
            if (sourceLine != null) {
                // This is the last line of the card. For INTERNAL or PREBOOKED it is skipped when
                // source was null.
                Text(
                    text = sourceLine,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily()
                )
            }
        }
    }
}

/**
 * Shows the no-camera icon as a 72dp rounded translucent-black tile aligned to the top-end corner.
 * Padding keeps it 16dp from the top and the end edge.
 */
@Composable
fun callAssistanceNoCamera() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .size(84.dp)
            .padding(
                top = dimensionResource(R.dimen.dp_16),
                end = dimensionResource(R.dimen.dp_16)
            ),
        contentAlignment = Alignment.TopEnd
    ) {
        // The 16dp inner padding shrinks the drawn icon inside the 72dp tile, while the background
        // still covers the whole tile.
        Image(
            painter = painterResource(R.drawable.ic_no_camera),
            contentDescription = stringResource(R.string.no_camera_available),
            modifier = Modifier
                .size(72.dp)
                .background(
                    color = Color.Black.copy(alpha = 0.7f),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.dp_8))
                )
                .padding(16.dp)
        )
    }
}

/**
 * Emits two siblings into the caller's column: a 16dp spacer, then the ochre warning row. The gap
 * above the banner therefore belongs to the parent layout, not to the banner row itself.
 */
@Composable
fun callAssistancePermissionWarningBanner() {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_16)))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.dp_16),
                end = dimensionResource(R.dimen.dp_16)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.yellow_ochre_opacity)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The warning icon gets its own padded row, so it lines up with the title's top instead of
        // being centered against both text lines.
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.dp_16),
                top = dimensionResource(R.dimen.dp_16)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_warning_triangle),
                contentDescription = stringResource(R.string.permission_denied_warning_icon),
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
            )
        }
        // The title and description stack here. With no weight set, long description text wraps
        // within the width left after the icon.
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.dp_16),
                top = dimensionResource(R.dimen.dp_8),
                end = dimensionResource(R.dimen.dp_16),
                bottom = dimensionResource(R.dimen.dp_8)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.permission_required_title),
                color = colorResource(R.color.dark_grey),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.fontFamily()
            )
            Text(
                text = stringResource(R.string.permission_required_description),
                color = colorResource(R.color.grey_800),
                fontSize = 14.sp,
                fontFamily = AppFonts.fontFamily()
            )
        }
    }
}

@Composable
fun callAssistanceRecIndicator() {
    // The pill shape comes from clipping to CircleShape before the background is drawn. Without
    // the clip, the black background would stay rectangular.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color.Black)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The scarlet 8dp dot is clipped to a circle in the same way, then spaced 8dp from the
        // text.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.scarlet))
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.recording_timer),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppFonts.fontFamily()
        )
    }
}

/**
 * Draws one labeled round action button: a 56dp clickable circle holding a tinted icon, with the
 * label 8dp below it. The icon size, tint and circle color are all supplied by the caller, so any
 * state logic stays in the caller.
 */
@Composable
fun callActionCircularButton(
    painter: Painter,
    label: String,
    iconSize: Dp,
    iconColorFilter: ColorFilter,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clickable comes after clip, so the touch ripple is clipped to the 56dp circle. The label
        // below the circle is not clickable.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(backgroundColor)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // The visible label doubles as the icon's content description, so a screen reader
            // announces the same text that is shown.
            Image(
                painter = painter,
                contentDescription = label,
                modifier = Modifier.size(iconSize),
                colorFilter = iconColorFilter
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_8)))
        Text(
            text = label,
            color = Color.White,
            fontSize = 13.sp,
            fontFamily = AppFonts.fontFamily()
        )
    }
}
