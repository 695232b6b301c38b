/*
 * Renders the check-in attempts log. CheckInAttemptsLogList observes a LiveData of
 * CheckInAttemptsLogState and derives three things from each state: a reloading flag, the item
 * list and the flag for the pull indicator. It passes these to PullToRefreshContent inside a
 * PullToRefreshBox. CheckInAttemptsLogEmptyList is a separate, centered placeholder with an
 * illustration and a message.
 */
package app.daltevex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import app.activities.CheckInAttemptsLogState
import app.activities.CheckInAttemptsLogStatus
import theme.AppFonts

/**
 * Fills the available space and centers its children on both axes, so the image and message sit in
 * the middle with a content margin around them.
 */
@Composable
fun CheckInAttemptsLogEmptyList() = Column(
    modifier = Modifier
        .fillMaxSize()
        .padding(dimensionResource(id = R.dimen.content_margin)),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Image(
        painter = painterResource(id = R.drawable.il_broken_envelope),
        contentDescription = null,
        modifier = Modifier
            .width(248.dp)
            .height(140.dp),
        contentScale = ContentScale.Fit
    )
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.content_margin)))
    // The triple-margin horizontal padding narrows the text, so the centered message wraps well
    // before the screen edges.
    Text(
        text = stringResource(id = R.string.no_attempts_to_check_in_yet),
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.content_margin_x3), vertical = 0.dp),
        color = colorResource(id = R.color.gray),
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fontFamily(),
        textAlign = TextAlign.Center,
        lineHeight = 27.sp
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckInAttemptsLogList(
    data: MutableLiveData<CheckInAttemptsLogState>,
    onRefresh: () -> Unit
) {
    // observeAsState recomposes on each new state. The value is null until the LiveData holds one;
    // in that case both flags are false and the list is empty.
    val state = data.observeAsState().value
    // Remembered here so the scroll position survives the recompositions caused by incoming
    // states.
    val listState = rememberLazyListState()
    // Both the initial LOADING status and the REFRESH status count as reloading for the content,
    // independently of isRefreshing.
    val reloading = state?.type == CheckInAttemptsLogStatus.LOADING ||
        state?.type == CheckInAttemptsLogStatus.REFRESH
    val checkinAttemptsLog = state?.checkInAttemptLogList ?: emptyList()
    // Only this flag drives the box's pull indicator, so a REFRESH status with isRefreshing false
    // shows no indicator.
    val refreshing = state?.isRefreshing ?: false
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize()
    ) {
        PullToRefreshContent(
            isRefreshing = reloading,
            items = checkinAttemptsLog,
            listState = listState
        )
    }
}
