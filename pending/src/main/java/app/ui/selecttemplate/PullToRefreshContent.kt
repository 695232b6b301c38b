package app.ui.selecttemplate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.card.AnnouncementTemplateCategory
import app.compose.functions.Action
import app.selecttemplate.PlanType
import app.selecttemplate.SelectTemplateState

/**
 * Body of the pull-to-refresh area: placeholder rows while loading, otherwise the category list
 * followed by an empty-state view chosen by plan type.
 */
private class PullToRefreshContent(
    private val loading: Boolean,
    private val listState: LazyListState,
    private val status: SelectTemplateState?,
    private val width: Int,
    private val height: Int,
    private val onRetry: Function0,
    private val onAction: Function0,
    private val templates: List<AnnouncementTemplateCategory>,
    private val showHeader: Boolean,
    private val itemContent: Function1,
    private val selectedItemContent: Function1,
    private val footerContent: Function1
): Action {

    @Composable
    override fun invoke(scope: BoxScope) {
        // While loading, the LazyColumn is not composed, so listState is not attached to any list
        // during this time.
        if (loading) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Placeholder pattern is one category row and two template rows, repeated four
                // times for twelve rows in all.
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
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState
            ) {
                // With no categories the list stays empty: no header spacer and no footer.
                if (templates.isNotEmpty()) {
                    if (showHeader) {
                        item(content = {
                            SelectTemplatePageHeaderSpacer()
                        })
                    }
                    // With the header shown, each category is a single lazy item holding its own
                    // templates. Otherwise a category takes one header item plus one item per
                    // template.
                    templates.forEachIndexed { index, category ->
                        if (showHeader) {
                            item(
                                content = SelectTemplateLazyFunctions.ExpandableCategoryLazyItem(
                                    AnnouncementTemplateCategory = category,
                                    status = status,
                                    itemContent = itemContent,
                                    selectedItemContent = selectedItemContent
                                ))
                        } else {
                            item(
                                content = SelectTemplateLazyFunctions.CategoryHeaderLazyItem(
                                    AnnouncementTemplateCategory = category,
                                    index = index)
                            )
                            // In the flat layout every template uses selectedItemContent;
                            // itemContent is passed only to the expandable items.
                            items(
                                items = category.announcementTemplateList,
                                itemContent = selectedItemContent
                            )
                        }
                    }
                    // The footer is added once, after the last category, and only when there is at
                    // least one category.
                    item(
                        content = SelectTemplateLazyFunctions.EmptyCategoryLazyItem(
                            itemContent = footerContent
                        ))
                }
            }

            // This view depends only on status type, not on whether templates is empty. A null
            // status or any other type draws nothing here.
            when (status?.type) {
                PlanType.SchoolPlan -> {
                    SelectTemplateComposables.SelectTemplateEmptyList(
                        title = stringResource(app.resources.R.string.noTemplateTitle),
                        description = stringResource(app.resources.R.string.noTemplateDesc),
                        iconRes = app.resources.R.drawable.ic_no_template,
                        width = width,
                        height = height,
                        isRetry = true,
                        onRetry = onRetry)
                }
                PlanType.PublicPlan,
                PlanType.MyCollections -> {
                    SelectTemplateComposables.SelectTemplateEmptyList(
                        title = stringResource(app.resources.R.string.noAnnouncementsTitle),
                        description = stringResource(app.resources.R.string.noAnnouncementsDesc),
                        iconRes = app.resources.R.drawable.ic_announcement_circle,
                        width = width,
                        height = height,
                        isAction = true,
                        onClicked = onAction)
                }
                else -> {
                }
            }
        }
    }
}
