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
import app.selectrecipient.ActivityActionHandler
import app.selectrecipient.RecipientActivityHandler
import app.selectrecipient.SelectRecipientState as VisitorStateType
import theme.AppFonts
import app.toolbar.SearchBar
import app.toolbar.Toolbar
import com.mireno.app.R

/**
 * Stateless screen: state and loading flags come in as parameters, and every user action goes to a
 * passed handler.
 */
@Composable
fun SelectRecipientScreen(
    state: VisitorStateType,
    selectGroupColor: Int,
    isEmployeeLoading: Boolean,
    isGroupLoading: Boolean,
    onGroupClick: RecipientActivityHandler,
    onEmployeeClick: RecipientActivityHandler,
    onQueryChanged: RecipientActivityHandler,
    onSearch: RecipientActivityHandler,
    getSelectedEmployeeCount: ActivityActionHandler,
    getSelectedEmployeeList: ActivityActionHandler,
    onBackPress: ActivityActionHandler,
    getGroupList: ActivityActionHandler,
    onSelectAll: ActivityActionHandler,
    onMenuClick: ActivityActionHandler,
) {
    val title = stringResource(R.string.add_recipient__toolbar_title)
    val description = stringResource(R.string.cd_close)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close icon calls onBackPress, while the toolbar's search button is routed to
        // onMenuClick rather than onSearch.
        Toolbar(
            text = title,
            iconRes = R.drawable.ic_close,
            description = description,
            onActionBtnClicked = onBackPress,
            isSearchEnabled = true,
            onSearchBtnClicked = onMenuClick
        )

        val toolbarSearchHintText = stringResource(R.string.toolbar_search_hint)
        // Shows state.query; edits report through onQueryChanged and submits through onSearch.
        SearchBar(
            query = state.query,
            placeholderText = toolbarSearchHintText,
            backgroundColor = Color.Transparent,
            onQueryUpdated = onQueryChanged,
            onSubmitSearch = onSearch
        )

        // The select-all row is hidden while employees are loading; the list below also receives
        // onSelectAll.
        if (!isEmployeeLoading) {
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
                Text(
                    text = selectAll,
                    color = Color(selectGroupColor),
                    fontSize = 17.sp, // Font size in SP
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = TextUnit(16f, TextUnitType.Sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.clickable { onSelectAll() }
                )
            }
        }

        // Arguments are positional, so any reordering of this helper's parameters must be matched
        // here, especially the many same-typed handlers.
        selectRecipientEmployeeList(
            state,
            selectGroupColor,
            isEmployeeLoading,
            isGroupLoading,
            onGroupClick,
            onEmployeeClick,
            onSelectAll,
            getGroupList,
            getSelectedEmployeeCount,
            getSelectedEmployeeList
        )
    }
}
