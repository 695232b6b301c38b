/*
 * Renders the employee picker used to select recipients. SelectRecipientEmployeeList derives
 * section flags, a capped group list, selected group ids and two text styles from
 * SelectRecipientState. It then shows either two placeholder loading rows or a LazyColumn whose
 * content is an EmployeeListContent built from those values. The two header composables each draw
 * a white full-width row with a title and, depending on their flags, a clickable select-all label
 * that calls the supplied callback. onHeaderClick is hooked to the shared listState through
 * OnBottomReached.
 */
package ui.selectrecipient.composables

import com.mireno.app.R
import app.selectrecipient.LoadStatus
import app.selectrecipient.SelectRecipientState
import app.card.AnnouncementRecipient
import app.card.EmployeeGroup
import app.core5.OnBottomReached
import app.toolbar.EmployeeLoadingRow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.AppFonts

/**
 * Title row for the group section. The select-all label shows only when the third argument is
 * false and the fourth is true; EmployeeListContent passes its recents-empty and multi-select
 * flags in those places.
 */
@Composable
fun DisplayEmployeeGroupHeader(
    header: TextStyle,
    item: TextStyle,
    isQueryBlank: Boolean,
    isGrouped: Boolean,
    onClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(
                top = dimensionResource(R.dimen.spacing_regular),
                end = dimensionResource(R.dimen.spacing_small_xxxxx),
                bottom = dimensionResource(R.dimen.spacing_regular)
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The title takes weight 1f, so it fills the leftover width and ellipsizes on one line,
        // while the select-all label keeps its natural width at the end.
        Text(
            stringResource(R.string.all_groups),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.spacing_small_xxxxx)),
            style = item,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        if (!isQueryBlank && isGrouped) {
            Text(
                stringResource(R.string.select_all),
                modifier = Modifier.clickable { onClick() },
                style = header,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun DisplayEmployeesHeader(
    header: TextStyle,
    item: TextStyle,
    onClick: () -> Unit,
    isGrouped: Boolean
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(
                top = dimensionResource(R.dimen.spacing_regular),
                end = dimensionResource(R.dimen.spacing_small_xxxxx),
                bottom = dimensionResource(R.dimen.spacing_regular)
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            stringResource(R.string.all_employees),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.spacing_small_xxxxx)),
            style = item,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // EmployeeListContent passes isOthersEmpty here, so this label shows only when there are
        // other employees to select.
        if (!isGrouped) {
            Text(
                stringResource(R.string.select_all_employees),
                modifier = Modifier.clickable { onClick() },
                style = header,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun SelectRecipientEmployeeList(
    state: SelectRecipientState,
    color: Int,
    isGrouped: Boolean,
    isMultiSelect: Boolean,
    onRecentItemClick: (EmployeeGroup) -> Unit,
    onOtherItemClick: (AnnouncementRecipient) -> Unit,
    onSectionClick: () -> Unit,
    onOtherSectionClick: () -> Unit,
    onHeaderClick: () -> Unit,
    onFooterClick: () -> Unit
) {
    val listState = rememberLazyListState()
    val isQueryBlank = state.query.isBlank()
    // With no query, the count comes from employeeGroupCount; while searching, it is the size of
    // the employee result list.
    val recentCount =
        if (isQueryBlank) state.employeeGroupCount else state.employeeList.size
    val minRecents = 3
    // At least three groups are taken: a count of 1 takes 3, and a count of 5 takes 5. take
    // returns fewer when the list is shorter, and the floor of three keeps its argument from going
    // negative.
    val recentEmployees =
        state.employeeGroups.take(if (recentCount >= minRecents) recentCount else minRecents)
    // The rows receive the ids of the selected groups rather than the group objects.
    val names = state.selectedGroups.map {
        it.id
    }
    val loading = state.type == LoadStatus.LOADING
    val isRecentEmpty = recentEmployees.isEmpty()
    val isQueryBlankForList = state.query.isBlank()
    val isOthersEmpty = state.employeeList.isEmpty()
    // && binds tighter than ||, so other employees show for a blank query, or when results exist
    // and group select-all is off.
    val showOthers =
        isQueryBlankForList || !isOthersEmpty && !state.isSelectAllGroupEnabled
    val headerStyle = TextStyle(
        color = colorResource(R.color.orchid2),
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fontFamily(),
        lineHeight = 16.0f.sp
    )
    val itemStyle = TextStyle(
        color = Color(color),
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fontFamily(),
        lineHeight = 16.0f.sp
    )
    // During a full load, the list and all its headers and footers are replaced by two placeholder
    // rows.
    if (loading) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EmployeeLoadingRow()
            EmployeeLoadingRow()
        }
    } else {
        LazyColumn(
            Modifier.fillMaxSize(),
            state = listState,
            content = EmployeeListContent(
                isGrouped,
                isQueryBlankForList,
                isRecentEmpty,
                recentEmployees,
                showOthers,
                state.employeeList,
                state,
                isOthersEmpty,
                itemStyle,
                headerStyle,
                isMultiSelect,
                onOtherSectionClick,
                onFooterClick,
                color,
                names,
                onRecentItemClick,
                onSectionClick,
                state.selectedEmployeesList,
                onOtherItemClick
            )
        )
    }
    // This runs after the if, so it is registered in both branches, but listState is attached only
    // to the LazyColumn.
    listState.OnBottomReached { onHeaderClick() }
}
