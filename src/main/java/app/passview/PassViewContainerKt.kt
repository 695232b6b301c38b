/*
 * Renders a pass card from a PassViewState: a header with an optional status badge, a fixed-height
 * badge area showing a spinner, an empty-state image, a placeholder or a remotely loaded QR code,
 * and a footer with expiry time and property details. PassViewContainer reads the state's
 * ReportKind once and turns it into the Boolean flags that each child composable uses, so the
 * children never see the state itself. PassViewBadgeView picks its content from those flags and
 * can overlay a retry button that calls back to the caller. PassViewPlaceholderView and
 * PassViewTryAgainButton are the smaller pieces that the badge area uses.
 */
package app.passview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ThreadLocalDateFormat
import theme.AppFonts
import app.core4.DateHelpers
import app.core4.CollectionUtils
import app.home.passview.PassViewState
import app.home.passview.ReportKind
import app.imaging.request.ImageRequestBuilder
import app.models.parcelable.Property
import app.toolbar.AppComposeButton
import com.mireno.app.R
import java.util.Date

/**
 * Maps the ReportKind to flags, for example: LOADING_CONNECTED_PROPERTIES gives a spinner, a
 * header status flag of true and no footer. ERROR gives no header status, a placeholder with the
 * retry button, and a footer without the expiry line. GENERATING_PASS is the same as ERROR but
 * without the button.
 */
@Composable
public fun PassViewContainer(
    stateData: PassViewState,
    backgroundViewColor: Int,
    contentViewColor: Int,
    onTryAgainButtonClick: () -> Unit
): Unit {
  Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    // Read once so every flag below is derived from the same ReportKind value.
    val requestType = stateData.getType()
    // The flag passed as expired is true for every kind except GENERATING_PASS and ERROR. The
    // header then decides for itself whether the date counts as live or expired.
    PassViewHeaderText(
        expires = stateData.getExpirationDate(),
        expired = (requestType != ReportKind.GENERATING_PASS &&
            requestType != ReportKind.ERROR)
    )
    // The flags are checked in order inside the badge, so LOADING_CONNECTED_PROPERTIES and
    // NO_CONNECTED_PROPERTIES take priority over the failure branch. isError is a subset of
    // isFailure.
    PassViewBadgeView(
        qrCodeUrl = stateData.getQRCodeUrl(),
        actionButtonBackgroundColor = backgroundViewColor,
        actionButtonContentColor = contentViewColor,
        isLoading = (requestType == ReportKind.LOADING_CONNECTED_PROPERTIES),
        isReady = (requestType == ReportKind.NO_CONNECTED_PROPERTIES),
        isFailure = (requestType == ReportKind.GENERATING_PASS ||
            requestType == ReportKind.ERROR),
        isError = (requestType == ReportKind.ERROR),
        onTryAgainButtonClick = onTryAgainButtonClick
    )
    // While properties are loading, the footer is left out completely. In every other kind the
    // footer is composed, with its expiry line gated by the same condition the header uses.
    if (requestType != ReportKind.LOADING_CONNECTED_PROPERTIES) {
      PassViewFooterView(
          property = CollectionUtils.first(stateData.getConnectedPropertyList()),
          expires = stateData.getExpirationDate(),
          isReady = (requestType != ReportKind.GENERATING_PASS &&
              requestType != ReportKind.ERROR)
      )
    }
  }
}

/**
 * Shows the fixed title and, when allowed and a date exists, a live or expired indicator chosen
 * from that date.
 */
@Composable
public fun PassViewHeaderText(expires: Date?, expired: Boolean): Unit {
  Row(
      modifier = Modifier.padding(
          top = dimensionResource(R.dimen.list_vertial_margin),
          bottom = dimensionResource(R.dimen.pass_badge_padding)
      ),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
  ) {
    Text(
        text = stringResource(R.string.pass_view_header),
        fontFamily = AppFonts.fontFamily(),
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        color = colorResource(R.color.header_text_color_light),
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.list_horizontal_margin)
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
    // Both the flag and a non-null date are needed. Without a date, only the title is drawn.
    if (expired && expires!=null) {
      // This one result drives the icon, the text, the colour and the content description, so the
      // four can never disagree.
      val isLive = DateHelpers.isInFuture(expires)
      val imageResource = if (isLive) R.drawable.bg_pass_status_going
      else R.drawable.bg_pass_status_expired
      // The same localized string is used as the image's accessibility description and,
      // uppercased, as the visible label.
      val contentDescription = if (isLive)
        stringResource(R.string.pass_view_condition_live)
      else stringResource(R.string.pass_view_condition_expired)
      val textColor = if (isLive) R.color.pass_text_live
      else R.color.pass_text_expired
      Image(
          modifier = Modifier.width(24.dp).height(24.dp).padding(
              start = dimensionResource(R.dimen.list_vertial_margin)
          ),
          painter = painterResource(imageResource),
          contentDescription = contentDescription
      )
      Text(
          text = contentDescription.uppercase(),
          fontFamily = AppFonts.fontFamily(),
          fontWeight = FontWeight.Bold,
          fontSize = 11.sp,
          color = colorResource(textColor),
          modifier = Modifier.padding(
              start = dimensionResource(R.dimen.pass_status_text_padding),
              end = dimensionResource(R.dimen.list_vertial_margin)
          ),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
      )
    }
  }
}

/**
 * The Box has a fixed height of 256 dp, so every branch below fills the same area and the card
 * does not change size between states.
 */
@Composable
public fun PassViewBadgeView(
    qrCodeUrl: String?,
    actionButtonBackgroundColor: Int,
    actionButtonContentColor: Int,
    isLoading: Boolean,
    isReady: Boolean,
    isFailure: Boolean,
    isError: Boolean,
    onTryAgainButtonClick: () -> Unit
): Unit {
  Box(
      modifier = Modifier.fillMaxWidth().height(256.dp).padding(
          start = dimensionResource(R.dimen.pass_list_item_vertical_padding),
          end = dimensionResource(R.dimen.pass_list_item_vertical_padding)
      ),
      contentAlignment = Alignment.TopStart
  ) {
    // Loading is checked first, so a spinner wins even if other flags are also true. Its colour
    // reuses the action button background colour.
    if (isLoading) {
      CircularProgressIndicator(
          modifier = Modifier.width(48.dp).height(48.dp).align(Alignment.Center),
          color = Color(actionButtonBackgroundColor),
      )
    } else if (isReady) {
      // NO_CONNECTED_PROPERTIES shows an empty-state illustration instead of a code.
      Image(
          modifier = Modifier.fillMaxSize().padding(
              dimensionResource(R.dimen.pass_badge_padding)
          ),
          painter = painterResource(R.drawable.img_pass_empty),
          contentDescription = stringResource(R.string.pass_view_empty_state_text),
          contentScale = ContentScale.Fit
      )
    } else if (isFailure) {
      PassViewPlaceholderView()
    } else {
      // Otherwise the QR code is shown. A null URL falls back to the same placeholder that
      // failures use.
      if (qrCodeUrl == null) PassViewPlaceholderView()
      else {
        val modifier = Modifier.fillMaxSize().padding(
            dimensionResource(R.dimen.pass_badge_padding)
        )
        // The builder calls run in order (setUrl, prepare, build) before the request is handed to
        // the image loader. The placeholder painter is shown by AvatarImage while the image loads.
        val builder = ImageRequestBuilder(context = LocalContext.current)
        builder.setUrl(url = qrCodeUrl)
        builder.prepare()
        val imageRequest = builder.build()
        val placeholder = painterResource(R.drawable.img_pass_placeholder)
        ComposeUtils.AvatarImage(
            imageRequest = imageRequest,
            contentDescription = stringResource(R.string.property_list_item_qrcode),
            modifier = modifier,
            placeholder = placeholder,
            contentScale = ContentScale.Fit
        )
      }
    }
      // This is drawn after the content inside the same Box, so the button sits on top of the
      // placeholder. Because ERROR also sets isFailure, that placeholder is always what lies
      // beneath it.
      if (isError) {
        PassViewTryAgainButton(
            buttonBackgroundColor = actionButtonBackgroundColor,
            onTryAgainButtonClick = onTryAgainButtonClick,
            buttonContentColor = actionButtonContentColor
        )
      }
  }
}

/**
 * Stacks the centred, white footer lines: an optional expiry time, then the property name and
 * address or a no-address fallback.
 */
@Composable
public fun PassViewFooterView(
    property: Property?,
    expires: Date?,
    isReady: Boolean
): Unit {
  Column(
      modifier = Modifier.fillMaxWidth().padding(
          start = dimensionResource(R.dimen.pass_badge_padding),
          end = dimensionResource(R.dimen.pass_badge_padding),
          bottom = dimensionResource(R.dimen.pass_badge_padding)
      ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Shown only when the pass is ready and has a date. The isReady flag is computed the same way
    // as the header's status flag.
    if (isReady && expires!=null) {
      // The pattern uses a 12-hour hour (hh), minutes and an AM/PM marker (aa), followed by
      // month/day/year. The formatted text fills the placeholder in the pass_view_expire_date
      // string.
      val simpleDateFormat = ThreadLocalDateFormat("hh:mm aa MM/dd/yyyy").get()
      Text(
          text = stringResource(
            R.string.pass_view_expire_date,
              simpleDateFormat.format(expires)
          ),
          fontFamily = AppFonts.fontFamily(),
          fontWeight = FontWeight.Normal,
          fontSize = 16.sp,
          color = colorResource(R.color.white),
          modifier = Modifier.padding(
              start = dimensionResource(R.dimen.list_horizontal_margin),
              top = dimensionResource(R.dimen.list_vertial_margin),
              end = dimensionResource(R.dimen.list_horizontal_margin),
              bottom = dimensionResource(R.dimen.list_vertial_margin)
          ),
          textAlign = TextAlign.Center,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
      )
    }
    // The name is drawn on a single line with an ellipsis. The address below it may wrap, because
    // it sets no maxLines.
    property?.let {
      Text(
          text = it.getName(),
          fontFamily = AppFonts.fontFamily(),
          fontWeight = FontWeight.SemiBold,
          fontSize = 16.sp,
          color = colorResource(R.color.white),
          modifier = Modifier.padding(
              start = dimensionResource(R.dimen.list_horizontal_margin),
              end = dimensionResource(R.dimen.list_horizontal_margin)
          ),
          textAlign = TextAlign.Center,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
      )
      it.getAddress()?.let {
        Text(
            text = it,
            fontFamily = AppFonts.fontFamily(),
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            color = colorResource(R.color.white),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.list_horizontal_margin),
                end = dimensionResource(R.dimen.list_horizontal_margin)
            ),
            textAlign = TextAlign.Center
        )
      }
    }
    // Shown when there is no property or the property has no address
    if (property?.getAddress() == null) {
      // When a property exists but its address is null, this line appears under the property name.
      Text(
          text = stringResource(R.string.property_details_no_address),
          fontFamily = AppFonts.fontFamily(),
          fontWeight = FontWeight.Normal,
          fontSize = 16.sp,
          color = colorResource(R.color.white),
          modifier = Modifier.padding(
              start = dimensionResource(R.dimen.list_horizontal_margin),
              end = dimensionResource(R.dimen.list_horizontal_margin)
          ),
          textAlign = TextAlign.Center
      )
    }
  }
}

/**
 * The shared fallback image, padded to fill its parent. It is used both for failures and for a
 * missing QR URL.
 */
@Composable
public fun PassViewPlaceholderView(): Unit {
  Image(
      modifier = Modifier.fillMaxSize().padding(
          dimensionResource(R.dimen.pass_badge_padding)
      ),
      painter = painterResource(R.drawable.img_pass_placeholder),
      contentDescription = stringResource(R.string.property_list_item_qrcode),
      contentScale = ContentScale.Fit
  )
}

/**
 * The Column fills the whole badge Box and centres a 200 by 45 dp button in it. The Int colours
 * are turned into Compose Colors as packed ARGB values.
 */
@Composable
public fun PassViewTryAgainButton(
  buttonBackgroundColor: Int,
  onTryAgainButtonClick: () -> Unit,
  buttonContentColor: Int
): Unit {
  Column(
      modifier = Modifier.fillMaxWidth().fillMaxHeight(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
    // The click is forwarded to the caller's callback. Nothing here changes state, so any retry is
    // left to that callback.
    AppComposeButton(
        text = stringResource(R.string.toast_app_assist_action),
        modifier = Modifier.width(200.dp).height(45.dp),
        containerColor = Color(buttonBackgroundColor),
        contentColor = Color(buttonContentColor),
        onClick = { onTryAgainButtonClick() }
    )
  }
}
