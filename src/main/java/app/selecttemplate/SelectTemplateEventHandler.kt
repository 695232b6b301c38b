/*
 * Routes state emissions and UI callbacks for the template picker activity.
 * SelectTemplateEventHandler reads the state's type and then does one of these: shows an error
 * snackbar, dispatches a retry intent, opens a help page through a browser chooser, or finishes
 * the activity with result code 1032 and a template extra. The three smaller handlers turn text,
 * category and template clicks into view-model intents.
 */
package app.selecttemplate

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.card.AnnouncementTemplateCategory
import com.mireno.app.R
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateActivity
import app.core.SnackbarAction
import app.core.showErrorSnackbarForActivity
import app.core4.startActivitySafely

internal class SelectTemplateEventHandler(private val activity: SelectTemplateActivity) : (Any?) -> Unit {
    override fun invoke(eventArgs: Any?) {
        // The cast throws if anything other than a SelectTemplateState is passed; types without a
        // branch are ignored.
        val result = eventArgs as SelectTemplateState
        when (result.type) {
            SelectTemplateEventType.TEMPLATE_LOADING_ERROR -> {
                val stringResId = R.string.error_category_and_template_loading
                val errorAction = result.error?.action
                // The snackbar's action comes from the state's error, so a null error gives a null
                // action.
                activity.showErrorSnackbarForActivity(result.error, SnackbarAction(stringResId, null, errorAction))
            }
            SelectTemplateEventType.BACK_TO_EDITOR -> {
                val intent = Intent()
                // The template extra is explicitly null here, unlike UPDATE_TEMPLATE, which sends
                // the selected template under the same key and result code.
                intent.putExtra("template", null as Parcelable?)
                activity.setResult(1032, intent)
                activity.finish()
            }
            SelectTemplateEventType.REFETCH_TEMPLATE_REQUESTED -> {
                // Both refetch types dispatch the same retry intent.
                activity.viewModel.dispatch(TemplateRetryIntent)
            }
            SelectTemplateEventType.REFETCH_ATTEMPTED_TEMPLATE -> {
                activity.viewModel.dispatch(TemplateRetryIntent)
            }
            SelectTemplateEventType.CLOSE -> {
                activity.finish()
            }
            SelectTemplateEventType.USE_TEMPLATE -> {
                val helpUrl = "https://help.example/articles/templates-for-emergency-notifications"
                // Prefix a scheme when the link has none
                val uri = Uri.parse(
                    if (!helpUrl.startsWith("http://", false) && !helpUrl.startsWith("https://", false)) {
                        "http://$helpUrl"
                    } else {
                        helpUrl
                    }
                )
                // The view intent is wrapped in a chooser so the user picks which browser opens
                // it.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val chooser = Intent.createChooser(intent, "Choose browser")
                activity.startActivitySafely(chooser)
            }
            SelectTemplateEventType.UPDATE_TEMPLATE -> {
                val intent = Intent()
                // selectedTemplate may be null; the extra is sent as it is.
                intent.putExtra("template", result.selectedTemplate)
                activity.setResult(1032, intent)
                activity.finish()
            }
            else -> {}
        }
    }
}

internal class TextCallbackHandler(private val activity: SelectTemplateActivity) : (String) -> Unit {
    override fun invoke(ignored: String) {
        // The string argument is ignored; any text click dispatches the learn-more intent.
        activity.viewModel.dispatch(TemplateLearnMoreIntent)
    }
}

internal class CategorySelectionHandler(private val activity: SelectTemplateActivity) : (AnnouncementTemplateCategory) -> Unit {
    override fun invoke(category: AnnouncementTemplateCategory) {
        activity.viewModel.dispatch(CategorySelectedIntent(category))
    }
}

internal class TemplateSelectionHandler(private val activity: SelectTemplateActivity) : (String) -> Unit {
    override fun invoke(templateId: String) {
        activity.viewModel.dispatch(TemplateSelectedIntent(templateId))
    }
}
