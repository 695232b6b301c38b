/*
 * Lays out the check-in attempts log screen: a toolbar titled with the recent-attempts string,
 * whose navigation action calls onNavigationClick, above the pull-to-refresh list.
 */
package app.daltevex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import app.activities.CheckInAttemptsLogState
import app.toolbar.Toolbar

@Composable
fun CheckInAttemptsLogScreen(
    data: MutableLiveData<CheckInAttemptsLogState>,
    onRefresh: () -> Unit,
    onNavigationClick: () -> Unit
) = Box(modifier = Modifier.fillMaxSize()) {
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(
            title = stringResource(R.string.recent_check_in_attempts),
            onNavigate = onNavigationClick
        )
        // data and onRefresh are passed through unchanged, and the list observes the LiveData
        // itself.
        CheckInAttemptsLogList(data, onRefresh)
    }
}
