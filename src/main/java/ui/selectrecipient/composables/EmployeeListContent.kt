/*
 * Builds the rows of the recipient list inside a LazyColumn. When invoked with the list's
 * LazyListScope, it emits, in on-screen order: an optional group section (a sticky header, then
 * either a learn-more row or the recent groups), an optional sticky header for other employees,
 * the other employees themselves, and finally at most one footer row, either for loading or for no
 * results. Every flag and list is fixed at construction, so the caller must build a new instance
 * to change what is shown.
 */
package ui.selectrecipient.composables

import app.selectrecipient.LoadStatus
import app.selectrecipient.SelectRecipientState
import app.card.AnnouncementRecipient
import app.card.EmployeeGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.text.TextStyle

/**
 * Implements the LazyListScope receiver function type, so an instance can be passed directly as
 * LazyColumn content; the constructor takes all parameters positionally.
 */
class EmployeeListContent(
    private val isGrouped: Boolean,
    private val isQueryBlank: Boolean,
    private val isRecentEmpty: Boolean,
    private val recentEmployees: List<EmployeeGroup>,
    private val showOthers: Boolean,
    private val otherEmployees: List<AnnouncementRecipient>,
    private val state: SelectRecipientState,
    private val isOthersEmpty: Boolean,
    private val headerStyle: TextStyle,
    private val itemStyle: TextStyle,
    private val isMultiSelect: Boolean,
    private val onRecentSectionClick: () -> Unit,
    private val onOtherSectionClick: () -> Unit,
    private val selectedColor: Int,
    private val names: List<String>,
    private val onRecentItemClick: (EmployeeGroup) -> Unit,
    private val onOtherHeaderClick: () -> Unit,
    private val selectedIds: Set<AnnouncementRecipient>,
    private val onOtherItemClick: (AnnouncementRecipient) -> Unit
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // First section is only shown in grouped mode
        if (isGrouped) {
            // The group header is skipped only when a search query is active and matched no
            // groups, so such a search hides the whole group section.
            if (isQueryBlank || !isRecentEmpty) {
                scope.stickyHeader {
                    // The select-all label in this header appears only when the third argument
                    // (isRecentEmpty) is false and the fourth (isMultiSelect) is true.
                    DisplayEmployeeGroupHeader(
                        headerStyle,
                        itemStyle,
                        isRecentEmpty,
                        isMultiSelect,
                        onRecentSectionClick
                    )
                }
            }

            // With no query and no groups, a learn-more row replaces the empty group list.
            if (isQueryBlank && isRecentEmpty) {
                scope.item {
                    LearnMoreItemLambda(onOtherSectionClick, selectedColor)(this)
                }
            } else {
                scope.items(recentEmployees) { employee ->
                    displayEmployeeItem(
                        employee,
                        names,
                        selectedColor,
                        onRecentItemClick
                    )
                }
            }
        }

        // Other employees header
        if (isGrouped && showOthers) {
            scope.stickyHeader {
                DisplayEmployeesHeader(
                    headerStyle,
                    itemStyle,
                    onOtherHeaderClick,
                    isOthersEmpty
                )
            }
        }

        // Other employees
        if (!isGrouped || showOthers) {
            // In ungrouped mode other employees are always listed; in grouped mode they are listed
            // only when showOthers is set.
            scope.items(otherEmployees) { employee ->
                displayEmployeeItem(
                    employee,
                    selectedIds,
                    selectedColor,
                    onOtherItemClick
                )
            }
        }

        // Loading takes priority over no-results. For example, type LOADING_MORE with a query and
        // both lists empty shows the loading row. The no-results row needs a non-blank query and
        // both lists empty.
        if (state.type == LoadStatus.LOADING_MORE ||
            (state.loadingEmployees && !state.loadingGroups)
        ) {
            scope.item {
                LoadingItemLambda(selectedColor)(this)
            }
        } else if (!isQueryBlank && isOthersEmpty && isRecentEmpty) {
            scope.item {
                displayNoResultsItem()
            }
        }

    }
}
