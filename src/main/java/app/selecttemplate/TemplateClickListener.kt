/*
 * Click listener bound to one template id; any click on the view asks the view model to load that
 * populated template.
 */
package app.selecttemplate

import android.view.View
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel

internal class TemplateClickListener(private val viewModel: SelectTemplateViewModel,
                                     private val templateId: String): (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.loadPopulatedTemplate(templateId)
    }
}
