/*
 * Draws the body of the template picker inside a box: a fixed skeleton column while loading,
 * otherwise a lazy list of template categories followed by an empty-state panel chosen from the
 * status type. All inputs are fixed constructor values read by invoke, so showing different data
 * needs a new instance. The showHeader flag switches between expandable category rows and flat
 * category headers with their templates listed inline. The retry and action callbacks reach only
 * the two empty-state panels.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.card.AnnouncementTemplateCategory
import app.card.AnnouncementTemplate
import app.selecttemplate.SelectTemplateEventType as PlanType
import com.mireno.app.R
import app.selecttemplate.SelectTemplateState

/**
 * The width and height values are not used as sizes here; they are passed as the accent color and
 * button text color of the empty-state panels.
 */
internal class PullToRefreshContent(
    private val loading: Boolean,
    private val listState: LazyListState,
    private val status: SelectTemplateState?,
    private val width: Int,
    private val height: Int,
    private val onRetry: () -> Unit,
    private val onAction: () -> Unit,
    private val templates: List<AnnouncementTemplateCategory>,
    private val showHeader: Boolean,
    private val itemContent: (AnnouncementTemplateCategory) -> Unit,
    private val selectedItemContent: (AnnouncementTemplate) -> Unit,
    private val footerContent: (AnnouncementTemplate) -> Unit
) {

    @Composable
    fun invoke(scope: BoxScope) {
        // While loading, both the list and the status panel are skipped, even when status already
        // reports an error.
        if (loading) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Four groups, each one category placeholder followed by two template
                // placeholders, give twelve skeleton rows.
                SelectTemplateLoadingRows.SelectTemplateLoadingCategoryRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingTemplateRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingTemplateRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingCategoryRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingTemplateRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingTemplateRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingCategoryRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingTemplateRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingTemplateRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingCategoryRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingTemplateRow()
                SelectTemplateLoadingRows.SelectTemplateLoadingTemplateRow()
            }
        } else {
            // The scroll state is owned by the caller, so this class keeps no scroll position of
            // its own.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState
            ) {
                // With no categories the list has no items at all, not even the header spacer or
                // footer, leaving the status panel below as the only visible content.
                if (templates.isNotEmpty()) {
                    if (showHeader) {
                        item(content = {
                            SelectTemplatePageHeaderSpacer()
                        })
                    }
                    // The index is read only by the flat header branch.
                    templates.forEachIndexed { index, category ->
                        if (showHeader) {
                            // Each category becomes a single expandable item given status and a
                            // lambda binding this category to itemContent; its templates are not
                            // added as separate list items here.
                            item {
                                ExpandableCategoryLazyItem(
                                    category = category,
                                    state = status,
                                    { itemContent(category) },
                                    selectedItemContent
                                ) }
                        } else {
                            // Each category adds one header item plus one item per template, so
                            // two categories of three templates give 2 + 6 = 8 items.
                            item {
                                CategoryHeaderLazyItem(
                                    category = category,
                                    index = index)
                            }
                            items(
                                items = category.announcementTemplateList
                            ) { SelectTemplateItems.TemplateItem(it, selectedItemContent) }
                        }
                    }
                    // One footer item follows all categories whenever the list is non-empty.
                    item {
                        EmptyCategoryLazyItem(
                            footerContent
                        ) }
                }
            }

            // Emitted after the list, so inside the enclosing box it is drawn over it; a null
            // status or any other type draws nothing.
            when (status?.type) {
                // The error panel shows a button that calls onRetry.
                PlanType.TEMPLATE_LOADING_ERROR -> {
                    SelectTemplateEmptyList(
                        title = stringResource(R.string.noTemplateTitle),
                        subtitle = stringResource(R.string.noTemplateDesc),
                        iconRes = R.drawable.ic_no_template,
                        accentColor = width,
                        buttonTextColor = height,
                        showButton = true,
                        onButtonClick = onRetry)
                }
                // The no-templates panel shows a text action instead of a button, calling
                // onAction.
                PlanType.NO_TEMPLATES -> {
                    SelectTemplateEmptyList(
                        title = stringResource(R.string.noAnnouncementsTitle),
                        subtitle = stringResource(R.string.noAnnouncementsDesc),
                        iconRes = R.drawable.ic_announcement_circle,
                        accentColor = width,
                        buttonTextColor = height,
                        showTextAction = true,
                        onTextClick = onAction)
                }
                else -> {
                }
            }
        }
    }
}
