package app.info

import com.mireno.app.ui.screens.info.DefaultInfoActivity

/**
 * Returns the activity's default ViewModel factory each time it is invoked, without caching it.
 */
internal class ViewModelFactoryProvider(
    private val activity: DefaultInfoActivity
) : Function0<Any?> {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
