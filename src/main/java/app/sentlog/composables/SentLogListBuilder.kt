/*
 * Packs two unrelated actions behind one function object chosen by kind: kind 0 adds recipient
 * rows and a trailing loading indicator to a LazyListScope, and any other kind forwards its fields
 * to OfficeCardComponentViewModel.rescheduleVisit. Every field is typed Any and cast only when
 * invoked, so the caller must pass a receiver and values that match the kind, or a cast fails at
 * invoke time.
 */
package app.sentlog.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.sentlog.SentLogState
import app.sentlog.SentLogStatus
import app.ui.selecttemplate.recipientItems
import com.mireno.app.ui.models.RecipientListModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import java.util.Date

class SentLogListBuilder(
    private val kind: Int,
    private val position: Int,
    private val items: Any,
    private val payload: Any?,
    private val extra: Any?,
) : (Any) -> Unit {

    // Kind 0 fills the recipient LazyColumn, any other kind handles a click on an office card view.
    override fun invoke(receiver: Any) {
        if (kind == 0) {
            val scope = receiver as LazyListScope
            val list = items as List<RecipientListModel>
            // With no key, items are identified by index, so inserting or removing recipients
            // shifts any state kept per item.
            scope.recipientItems(list, payload as (RecipientListModel) -> Unit)
            // The indicator item is appended every time, even when it draws nothing, so the list
            // always holds one more item than there are recipients.
            scope.item {
                LoadingIndicatorItem(extra as SentLogState?, position)
            }
        } else {
            // For other kinds, position, payload (cast to String) and extra (cast to a nullable
            // Date) go unchanged to rescheduleVisit.
            val model = items as OfficeCardComponentViewModel
            val date = extra as Date?
            model.rescheduleVisit(position, payload as String, date)
        }
    }
}

@Composable
private fun LoadingIndicatorItem(state: SentLogState?, indicatorColor: Int) {
    // Nothing is drawn when there is no state or its type is anything but LOADING_MORE;
    // indicatorColor is an ARGB Int turned into a Compose Color.
    if (state == null) {
        return
    }
    if (state.type == SentLogStatus.LOADING_MORE) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 8.dp, 0.dp, 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            CircularProgressIndicator(
                color = Color(indicatorColor),
            )
        }
    }
}
