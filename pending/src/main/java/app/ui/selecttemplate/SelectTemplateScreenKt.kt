package app.ui.selecttemplate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.selecttemplate.PlanType
import app.selecttemplate.SelectTemplateState
import app.toolbar.Toolbar

@Composable
fun SelectTemplateScreen(
    modifier: Modifier.Companion = Modifier,
    liveData: MutableLiveData<SelectTemplateState>,
    color: Int,
    count: Int,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onItemClick: (item: Plan) -> Unit,
    onItemLongClick: (item: Plan) -> Unit,
    onItemDelete: (item: Plan) -> Unit,
    onFooterAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    // observeAsState without an initial value yields null until the LiveData holds a state. A null
    // state is not the loading type, so the list branch is drawn.
    val currentState = liveData.observeAsState().value

    // While a populated template is loading, only a centered spinner is shown
    if (currentState?.type == PlanType.LOADING_POPULATED_TEMPLATE) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Color(Int) reads color as a packed ARGB int, so the spinner's tint comes from the
            // same int that is passed to the list.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.Center),
                color = Color(color)
            )
        }
    } else {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // A fresh Modifier is used so the caller's modifier is applied only once, on the outer
            // Box.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Toolbar(
                    title = stringResource(id = R.string.select_template),
                    onSecondaryAction = onSecondaryAction,
                )

                // The list gets the LiveData itself rather than currentState, so it observes state
                // updates on its own.
                SelectTemplateList(
                    liveData = liveData,
                    color = color,
                    count = count,
                    onItemLongClick = onItemLongClick,
                    onDeleteClick = onItemDelete,
                    onSelected = onItemClick,
                    onPrimaryAction = onPrimaryAction,
                    onFooterAction = onFooterAction,
                    onDismiss = onDismiss
                )
            }
        }
    }
}
