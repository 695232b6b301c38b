package app.web

import com.mireno.app.ui.screens.web.WebActivity
import databinding.ActivityWebBinding

// mode 0 inflates the binding, 1 supplies the view model store, others the creation extras
class WebViewFactory(private val activity: WebActivity, private val mode: Int) : Function0<Any> {

    /**
     * Callers must cast the result to match the mode, or it fails at runtime.
     */
    override fun invoke(): Any = when (mode) {
        0 -> ActivityWebBinding.inflate(activity.layoutInflater)
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
