/*
 * Lays out the group selection screen as a column with a toolbar, a padded row aligned to the end,
 * and the group list below. The LiveData and every list callback are forwarded unchanged to
 * SelectGroupList, which observes the state itself. Only onBack is used at this level, as the
 * toolbar's navigation action.
 */
package Q2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData

import app.selectgroup.SelectGroupState

import app.toolbar.Toolbar
import com.mireno.app.R

/**
 * Takes the LiveData itself rather than a snapshot, so the list below can subscribe to later
 * updates.
 */
@Composable
fun SelectGroupScreen(
    viewModel: MutableLiveData<SelectGroupState>,
    groupCount: Int,
    onToggle: (Int) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit
) {
    val state = viewModel.observeAsState().value
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title and icon come from resources, and tapping the navigation icon calls onBack
        // directly.
        Toolbar(
            title = stringResource(R.string.select_group_screen_title),
            navigationIcon = R.drawable.select_group_screen_icon,
            onNavigate = onBack
        )


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.splash_composables_height),
                    bottom = dimensionResource(R.dimen.splash_composables_height),
                    end = dimensionResource(R.dimen.learn_more_item_lambda_modifier)
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End,
        ) {

        }

        // groupCount is passed through unchanged for the list to hand to employeeListStateSelect.
        SelectGroupList(
            data = viewModel,
            groupCount = groupCount,
            onToggle = onToggle,
            onLoadMore = onLoadMore,
            onRefresh = onRefresh
        )

    }

}
