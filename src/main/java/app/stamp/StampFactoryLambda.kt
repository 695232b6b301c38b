/*
 * Returns the activity's default ViewModelProvider.Factory, read each time invoke runs rather than
 * captured at construction.
 */
package app.stamp

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity

class StampFactoryLambda(
    val activity :StampActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
