/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked.
 */
package app.web

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.web.WebActivity

class WebViewModelFactoryProvider(private val activity: WebActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
