/*
 * Hosts the template picker. Its Compose screen reads the ViewModel's templateStateData directly,
 * and every state change is also handed to SelectTemplateEventHandler. Screen callbacks either
 * dispatch ViewModel intents or call small handler objects that are given this activity. On a
 * fresh start a TemplateLoadIntent begins loading. After recreation the saved state is posted back
 * instead, and no load is dispatched.
 */
package com.mireno.app.ui.screens.notifications.activities.selecttemplate

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.core4.requireValue
import selecttemplate.BaseActivity
import app.selecttemplate.TemplateLoadIntent
import app.selecttemplate.SelectTemplateEventType
import app.selecttemplate.SelectTemplateState
import app.selecttemplate.SelectTemplateEventHandler
import theme.AppTheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import app.selecttemplate.CategorySelectionHandler
import app.selecttemplate.TemplateBlankIntent
import app.selecttemplate.TemplateRefreshIntent
import app.selecttemplate.TemplateRetryIntent
import app.selecttemplate.TemplateSelectionHandler
import app.selecttemplate.TextCallbackHandler
import app.ui.selecttemplate.SelectTemplateScreen
import com.mireno.app.R

class SelectTemplateActivity : BaseActivity() {

    val viewModel: SelectTemplateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before content and seeding, so the first state, default or restored, also
        // reaches the handler.
        viewModel.templateStateData.observe(this) { state ->
            handleEvent(state)
        }

        setContent {
            AppTheme {
                // The list's end offers a blank template, an empty list a new announcement, an
                // error Try again; the toolbar's arrow closes and its action opens the templates' help.
                SelectTemplateScreen(
                    liveData = viewModel.templateStateData,
                    color = colorResource(R.color.tint).toArgb(),
                    count = colorResource(R.color.colorWhite).toArgb(),
                    onPrimaryAction = { viewModel.dispatch(TemplateRefreshIntent) },
                    onSecondaryAction = { onBackPressedDispatcher.onBackPressed() },
                    onItemClick = { viewModel.dispatch(TemplateBlankIntent) },
                    onItemLongClick = CategorySelectionHandler(this),
                    onItemDelete = { TemplateSelectionHandler(this)(it.id) },
                    onFooterAction = { viewModel.dispatch(TemplateBlankIntent) },
                    onDismiss = { viewModel.dispatch(TemplateRetryIntent) },
                    onLearnMore = { TextCallbackHandler(this)("") },
                )
            }
        }

        // Only a fresh start triggers a load. A restored state brings back the categories that
        // were saved, without a new request.
        when (savedInstanceState) {
            null -> {
                viewModel.dispatch(
                    event =  TemplateLoadIntent,
                )
            }
            else -> {
                // Falls back to a default state when nothing was saved under this key. postValue
                // applies it on a later main-thread pass.
                val state = savedInstanceState.getParcelable<SelectTemplateState>("selectTemplateViewModel.state")

                viewModel.templateStateData.postValue(state ?: SelectTemplateState())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val currentState = viewModel.templateStateData.requireValue()

        // The type is reset to BASE, so the observer receiving the restored state sees BASE and
        // not the type in force when it was saved. Unlike the recipient picker, the error is kept.
        outState.putParcelable("selectTemplateViewModel.state", currentState.copy(
            type = SelectTemplateEventType.BASE,
        ))

        super.onSaveInstanceState(outState)
    }

    /** Every state goes to the picker's event handler (navigation, results, errors). */
    private fun handleEvent(state: SelectTemplateState) = SelectTemplateEventHandler(this)(state)
}
