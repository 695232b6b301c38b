package com.mireno.app.ui.screens.notifications.activities.selecttemplate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.selecttemplate.CategorySelectedIntent
import app.selecttemplate.SelectTemplateEventType
import app.selecttemplate.SelectTemplateState
import app.selecttemplate.TemplateBlankIntent
import app.selecttemplate.TemplateSelectedIntent
import app.selecttemplate.TemplateSelectionFinished
import com.mireno.app.R

/**
 * The template picker: a close action, the blank-message choice, then the template categories;
 * a category opens or closes on tap, and a template tap loads it with the location's defaults.
 */
@Composable
fun SelectTemplateScaffold(viewModel: SelectTemplateViewModel) {
    val state by viewModel.templateStateData.observeAsState(SelectTemplateState())
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            TextButton(onClick = { viewModel.dispatch(TemplateSelectionFinished) }) {
                Text(stringResource(R.string.close))
            }
            Text(
                text = stringResource(R.string.select_template),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(12.dp)
            )
        }
        if (state.type == SelectTemplateEventType.REFETCH_TEMPLATE_REQUESTED || state.isRefreshing) {
            CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                Text(
                    text = stringResource(R.string.select_template_empty_title),
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.dispatch(TemplateBlankIntent) }.padding(16.dp)
                )
                HorizontalDivider()
            }
            items(state.templateCategoryList) { category ->
                Text(
                    text = category.name,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.dispatch(CategorySelectedIntent(category)) }.padding(16.dp)
                )
                if (category.id in state.categoryExpandedList) {
                    category.announcementTemplateList.forEach { template ->
                        Text(
                            text = template.name,
                            modifier = Modifier.fillMaxWidth()
                                .clickable { viewModel.dispatch(TemplateSelectedIntent(template.id)) }
                                .padding(start = 32.dp, top = 12.dp, bottom = 12.dp, end = 16.dp)
                        )
                    }
                }
                HorizontalDivider()
            }
        }
    }
}
