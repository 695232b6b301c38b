package app.autosignin.tasks

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.card.AutoCheckInType
import app.core4.ConnectivityUtils
import app.core4.requireValue
import autosignin.VisitorStateType
import com.mireno.app.ui.models.AutoCheckInEnablement
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel

/**
 * Checks what an automatic check-in needs of the device (location access all the time, location
 * services, Bluetooth and the internet) and publishes each result with the stored auto sign-in
 * switch (ENABLEMENTS_LOADED). The map is changed in place, so the registration keeps its entry.
 */
fun loadEnablements(viewModel: AutoSignInSettingsViewModel) {
    val context = viewModel.context
    val checks = mapOf(
        AutoCheckInType.LOCATION_PERMISSION to hasLocationAllTheTime(context),
        AutoCheckInType.LOCATION_SERVICES to LocationManagerCompat.isLocationEnabled(context.getSystemService(LocationManager::class.java)),
        AutoCheckInType.BLUETOOTH to (context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true),
        AutoCheckInType.NETWORK to ConnectivityUtils.hasInternetConnection(context),
    )
    val state = viewModel.getStateData().requireValue()
    checks.forEach { (type, passed) ->
        (state.enablementMap as MutableMap)[type] = AutoCheckInEnablement(type, AutoSignInSettingsViewModel.toCheckResult(passed))
    }
    viewModel.getStateData().value = state.copy(
        type = VisitorStateType.ENABLEMENTS_LOADED,
        isAutoSignInEnabled = viewModel.preferences.autoSignInEnabled
    )
}

/** Fine location, and from API 29 background location too: the office's geofence reports only with both. */
private fun hasLocationAllTheTime(context: Context): Boolean =
    listOfNotNull(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
    ).all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
