/*
 * Lays out the pass view screen as a full-size column with three rows: a spacer, a toolbar whose
 * title comes from resources, and a dark, bordered, rounded content area. The screen observes the
 * LiveData, so each new PassViewState recomposes it. It hands that state, together with the icon,
 * the message and the content callback, to PassViewContainer. The toolbar callback goes only to
 * DialogToolbar.
 */
package app.passview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import app.home.passview.PassViewState
import app.toolbar.DialogToolbar
import app.toolbar.PassViewSpacer

/**
 * Apart from data, the parameters are only forwarded: toolbarAction goes to the toolbar, and
 * iconRes, messageRes and content go to the container.
 */
@Composable
fun PassViewScreen(
    data: MutableLiveData<PassViewState>,
            iconRes: Int,
            messageRes: Int,
    toolbarAction: () -> Unit,
content: () -> Unit) {

    // A null LiveData value falls back to an empty state
    val state = data.observeAsState().value ?: PassViewState()

    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The spacer row is padded by toolbar_top_padding, while the toolbar row below uses its
        // own toolbar_padding dimension.
        Row(modifier = Modifier.padding(top = dimensionResource(R.dimen.toolbar_top_padding)),
            verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            PassViewSpacer()
        }

        Row(modifier = Modifier.padding(top = dimensionResource(R.dimen.toolbar_padding)),
            verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            DialogToolbar(
                title = stringResource(R.string.pass_view_title),
                content = toolbarAction
            )
        }

        // Modifier order matters here. Padding is applied before clip, background and border, so
        // the dark fill and the 1dp outline sit inside the padded area and are cut to 2dp rounded
        // corners.
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight().padding(
                start = dimensionResource(R.dimen.content_padding),
                top = dimensionResource(R.dimen.content_padding),
                end = dimensionResource(R.dimen.content_padding),
                bottom = dimensionResource(R.dimen.mini_padding),
            ).clip(RoundedCornerShape(2.dp)).background(colorResource(R.color.dark)).border(1.dp, colorResource(R.color.progress_color)),
            verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            PassViewContainer(state, iconRes, messageRes, content)
        }
    }
}
