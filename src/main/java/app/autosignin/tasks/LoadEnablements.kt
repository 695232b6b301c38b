package app.autosignin.tasks

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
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
 * services, Bluetooth scanning and the internet) and publishes each result with the stored auto sign-in
 * switch (ENABLEMENTS_LOADED). The map is changed in place, so the registration keeps its entry.
 */
fun loadEnablements(viewModel: AutoSignInSettingsViewModel) {
    val context = viewModel.context
    val checks = mapOf(
        AutoCheckInType.LOCATION_PERMISSION to hasLocationAllTheTime(context),
        AutoCheckInType.LOCATION_SERVICES to LocationManagerCompat.isLocationEnabled(context.getSystemService(LocationManager::class.java)),
        // Beacons can be scanned for with Bluetooth on, or with it off where Bluetooth scanning (the
        // location scanning settings that this row opens) is on.
        AutoCheckInType.BLUETOOTH_SCANNING to (context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true
            || Settings.Global.getInt(context.contentResolver, "ble_scan_always_enabled", 0) == 1),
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
