/*
 * Recipient-picking screen built as one column: a toolbar, a search bar, an optional select-all
 * row, then the employee list. It keeps no state of its own. It reads only state.query directly,
 * and passes the rest of the state, the colour, the grouping and multi-select flags and most
 * callbacks unchanged to SelectRecipientEmployeeList. onSelectAll is wired in two places, to the
 * select-all label here and into the list, so both trigger the same handler.
 */
package ui.selectrecipient.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import app.selectrecipient.RecipientActivityHandler
import app.selectrecipient.SelectRecipientState as VisitorStateType
import theme.AppFonts
import app.toolbar.SearchBar
import app.toolbar.Toolbar
import com.mireno.app.R

/**
 * selectGroupColor is a packed ARGB Int, turned into a Compose Color where used. isGrouped decides
 * whether the select-all row is drawn here.
 */
@Composable
fun SelectRecipientScreen(
    state: VisitorStateType,
    selectGroupColor: Int,
    isGrouped: Boolean,
    isMultiSelect: Boolean,
    onGroupClick: RecipientActivityHandler,
    onEmployeeClick: RecipientActivityHandler,
    onQueryChanged: (String) -> Unit,
    onSearch: RecipientActivityHandler,
    getSelectedEmployeeCount: () -> Unit,
    getSelectedEmployeeList: () -> Unit,
    onBackPress: () -> Unit,
    getGroupList: () -> Unit,
    onSelectAll: () -> Unit,
    onMenuClick: () -> Unit,
) {
    val title = stringResource(R.string.add_recipient__toolbar_title)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close icon calls onBackPress, while the toolbar's action (Done) is routed to
        // onMenuClick rather than onSearch.
        Toolbar(
            title = title,
            navigationIcon = R.drawable.ic_close,
            actionLabel = stringResource(R.string.done),
            onAction = onMenuClick,
            actionEnabled = true,
            onNavigate = onBackPress
        )

        val toolbarSearchHintText = stringResource(R.string.toolbar_search_hint)
        // The bar shows state.query, so its text is whatever the caller's state holds.
        // onQueryChanged is passed as the bar's onFocusChange callback, and onSearch as its search
        // handler.
        SearchBar(
            text = state.query,
            placeholder = toolbarSearchHintText,
            background = Color.Transparent,
            onFocusChange = onQueryChanged,
            onSearch = onSearch
        )

        // The select-all row shows only in the ungrouped list; the grouped list's employees
        // header offers it (the list below also receives onSelectAll).
        if (!isGrouped) {
            // Arrangement.End pushes the label to the right edge. The padding comes from dimension
            // resources, so spacing follows the app's dimens.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.common_separator_margin_small),
                        end = dimensionResource(R.dimen.common_separator_margin_extra_large),
                        bottom = dimensionResource(R.dimen.common_separator_margin_small)
                    ),
                horizontalArrangement = Arrangement.End
            ) {
                val selectAll = stringResource(R.string.add_recipient__select_all)
                // The whole label is the click target for onSelectAll. maxLines 1 with an ellipsis
                // cuts off long translations instead of wrapping them. Color(selectGroupColor)
                // reads the Int as ARGB, for example 0xFF2196F3 gives opaque blue.
                Text(
                    text = selectAll,
                    color = Color(selectGroupColor),
                    fontSize = 17.sp, // Font size in SP
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily(),
                    lineHeight = TextUnit(16f, TextUnitType.Sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.clickable { onSelectAll() }
                )
            }
        }

        // The arguments are positional. Here onSelectAll comes before getGroupList, while this
        // screen's own parameters list them the other way round, so reordering either signature
        // silently swaps callbacks that share a type.
        SelectRecipientEmployeeList(
            state,
            selectGroupColor,
            isGrouped,
            isMultiSelect,
            onGroupClick,
            onEmployeeClick,
            onSelectAll,
            getGroupList,
            getSelectedEmployeeCount,
            getSelectedEmployeeList
        )
    }
}
