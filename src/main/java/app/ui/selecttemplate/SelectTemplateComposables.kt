/*
 * Builds the template picker's Compose screens: an empty or error placeholder with an optional
 * action, and a pull-to-refresh list driven by a LiveData of SelectTemplateState.
 * SelectTemplateList reads the latest state on each recomposition. From it, it derives the
 * category list, a loading flag and a template-count flag, and hands them to PullToRefreshContent
 * inside a PullToRefreshBox. The caller's row renderers and callbacks go along with them. Colours
 * arrive as packed ARGB ints and icons as drawable resource ids.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import app.selecttemplate.SelectTemplateEventType as PlanType
import app.selecttemplate.SelectTemplateState
import theme.AppFonts
import app.toolbar.AppComposeButton
import androidx.compose.ui.unit.dp

/**
 * Shows a centred illustration, a title and a subtitle, then at most one action below them.
 * accentColor and buttonTextColor are wrapped with Color(Int), so they are packed ARGB values
 * rather than colour resource ids, while iconRes is a drawable id passed to painterResource.
 */
@Composable
internal fun SelectTemplateEmptyList(
    title: String,
    subtitle: String,
    iconRes: Int,
    accentColor: Int,
    buttonTextColor: Int,
    showTextAction: Boolean = false,
    showButton: Boolean = false,
    onTextClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.margin_medium)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 248 by 140 dp box with ContentScale.Fit scales the icon to fit while keeping
        // its aspect ratio, so an icon with a different shape leaves blank space on two sides.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.width(248.dp).height(140.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_medium)))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_large)),
            color = colorResource(id = R.color.ui_medium_gray),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 27.sp,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.content_min_space)))
        Text(
            text = subtitle,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_large)),
            color = colorResource(id = R.color.ui_gray_medium),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 27.sp,
        )
        // Either a clickable text action or a retry button, never both
        when {
            // This branch is checked first, so when both flags are true only the text action
            // appears. When both are false, nothing follows the subtitle.
            showTextAction -> {
                Text(
                    text = stringResource(id = R.string.create_new_announcement),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.margin_medium))
                        .clickable(onClick = { onTextClick() }),
                    color = Color(accentColor),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily(),
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp,
                )
            }
            showButton -> {
                // Only the button gets a gap above it; the text action sits directly under the
                // subtitle.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_medium)))
                AppComposeButton(
                    onClick = { onButtonClick() },
                    modifier = Modifier.width(128.dp).height(45.dp),
                    backgroundColor = Color(accentColor),
                    text = stringResource(id = R.string.try_again),
                    contentColor = Color(buttonTextColor),
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectTemplateList(
    data: MutableLiveData<SelectTemplateState>,
    iconRes: Int,
    accentColor: Int,
    categoryContent: (AnnouncementTemplateCategory) -> Unit,
    templateContent: (AnnouncementTemplate) -> Unit,
    headerContent: (AnnouncementTemplate) -> Unit,
    onRefresh: () -> Unit,
    onTemplateClick: () -> Unit,
    onRetry: () -> Unit,
) {
    // observeAsState has no value until the LiveData emits, so state may be null, and each derived
    // value below falls back for that case.
    val state = data.observeAsState().value
    val listState = rememberLazyListState()
    val categories = state?.templateCategoryList ?: emptyList()
    // True for either the loading or the refreshing type, and false while state is still null.
    val isLoading =
        state?.type == PlanType.LOADING_TEMPLATES || state?.type == PlanType.REFRESHING_TEMPLATES
    // Counts templates across all categories. For example, categories holding 4, 4 and 2 give 10,
    // which makes the flag passed below true, while a total of 9 would make it false.
    val totalTemplates = categories.sumOf { it.announcementTemplateList.size }

    PullToRefreshBox(
        isRefreshing = state?.isRefreshing ?: false,
        onRefresh = { onRefresh() },
        modifier = Modifier.fillMaxSize()
    ) {
        // The arguments are positional, so their order must match PullToRefreshContent's parameter
        // list. Its result is then invoked with the PullToRefreshBox content scope as receiver.
        PullToRefreshContent(
            isLoading, listState, state, iconRes, accentColor,
            onRetry, onTemplateClick, categories, totalTemplates >= 10,
            categoryContent, templateContent, headerContent
        ).run { invoke(this@PullToRefreshBox) }
    }
}

/** The gap above the expandable categories' cards. */
@Composable
internal fun SelectTemplatePageHeaderSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_8)))
}
