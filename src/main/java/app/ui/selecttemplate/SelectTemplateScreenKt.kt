/*
 * Renders the template-selection screen from the SelectTemplateState held in the given LiveData.
 * It reads the current state on each recomposition. While a template refetch is requested, it
 * shows only a progress indicator tinted with the color argument. Otherwise it stacks a toolbar
 * above SelectTemplateList. The callbacks are handed on to those two children, and no state of its
 * own is kept.
 */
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
import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import app.selecttemplate.SelectTemplateEventType as PlanType
import app.selecttemplate.SelectTemplateState
import app.toolbar.Toolbar
import com.mireno.app.R

@Composable
fun SelectTemplateScreen(
    modifier: Modifier.Companion = Modifier,
    liveData: MutableLiveData<SelectTemplateState>,
    color: Int,
    count: Int,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onItemClick: (item: AnnouncementTemplate) -> Unit,
    onItemLongClick: (item: AnnouncementTemplateCategory) -> Unit,
    onItemDelete: (item: AnnouncementTemplate) -> Unit,
    onFooterAction: () -> Unit,
    onDismiss: () -> Unit,
    onLearnMore: () -> Unit = {},
) {
    // observeAsState yields null until the LiveData holds a value, so the safe call below makes
    // the check false and the full layout is drawn on first composition.
    val currentState = liveData.observeAsState().value

    // While a populated template is loading, only a centered spinner is shown
    if (currentState?.type == PlanType.REFETCH_TEMPLATE_REQUESTED) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Color(Int) reads the argument as a packed ARGB value; the explicit Center alignment
            // overrides the Box's TopStart default, so the 48 dp spinner sits mid-screen.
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
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Navigation runs onSecondaryAction, and the always-enabled action runs
                // onLearnMore, which does nothing unless a caller supplies it.
                Toolbar(
                    title = stringResource(id = R.string.select_template),
                    actionLabel = stringResource(id = R.string.learn_more),
                    onAction = onLearnMore,
                    actionEnabled = true,
                    onNavigate = onSecondaryAction,
                )

                // The list gets the LiveData itself rather than currentState, so it observes
                // updates on its own.
                SelectTemplateList(
                    data = liveData,
                    iconRes = color,
                    accentColor = count,
                    categoryContent = onItemLongClick,
                    templateContent = onItemDelete,
                    headerContent = onItemClick,
                    onRefresh = onPrimaryAction,
                    onTemplateClick = onFooterAction,
                    onRetry = onDismiss
                )
            }
        }
    }
}
