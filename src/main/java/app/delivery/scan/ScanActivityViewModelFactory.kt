/*
 * Supplies the SyraTixActivity's default ViewModelProvider.Factory, reading it each time the
 * function is invoked.
 */
package app.delivery.scan

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.scan.SyraTixActivity

internal class ScanActivityViewModelFactory(private val activity: SyraTixActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
