/*
 * Scans for Bluetooth LE advertisements, matches each one's service UUIDs against beacons already
 * held in a map, and when the signal is strong enough and proximity is enabled, sends a location
 * check-in for the user's current location. The scan callback refreshes each matched beacon's
 * timestamp, tells the beacon listener which beacons are active, and uses a shared five-second
 * cooldown so only one check-in starts per window. Separately, AltBeacon ranging is set up on
 * first start and guarded by an enabled/disabled state; stopping it clears the collected data and
 * two of the listeners. Network calls run on a background coroutine scope and stop ranging when no
 * user is signed in.
 */
package com.mireno.app.bluetooth

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.util.ArrayMap
import androidx.lifecycle.LifecycleObserver
import api.ApiResult
import beacon.BeaconNotifier
import app.graphql.NotifyBuildingMutation as PingLocationMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import model.CachedBeacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Region
import app.preferences.AppPreferences as Preferences
import repository.NetworkRepository
import timber.log.Timber
import app.schema.BeaconInput
import app.accounts.result.UserManager
import app.core4.DateHelpers as DateUtils
import app.user.model.LifeCycleState
import java.util.Date
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds

class BleManager(
    val context: Context,
    private val preferences: Preferences,
    private val networkRepository: NetworkRepository,
    private val userManager: UserManager,
    private val analyticsManager: AnalyticsTracker,
    private val lifeCycleState: LifeCycleState,
) : LifecycleObserver {

    /**
     * Cleared on stopRanging but never filled here.
     */
    private val beaconInputs by lazy { ArrayMap<String, BeaconInput>() }
    /**
     * Read by index alongside seenTimes, so both lists are expected to stay the same length and
     * order.
     */
    private val timestamps by lazy { mutableListOf<Long>() }
    val bluetoothAdapter by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
    /**
     * Keyed by beacon id; the scan callback only replaces existing entries, so beacons must be
     * added through the map returned by getScannedDeviceMap before any scan result can match.
     */
    private val scannedDevices by lazy { ArrayMap<String, CachedBeacon>() }
    /**
     * Written with the matched service UUID each time a check-in is triggered.
     */
    private val lastPingTimes by lazy { ArrayMap<String, Long>() }
    private val seenTimes by lazy { mutableListOf<Long>() }
    /**
     * The SupervisorJob keeps one failed network call from cancelling the scope's other
     * coroutines.
     */
    val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    /**
     * Null when the device has no Bluetooth adapter; scan then does nothing.
     */
    val bluetoothLeScanner by lazy {
        bluetoothAdapter?.bluetoothLeScanner
    }

    /**
     * Null identifiers give a region that matches any beacon.
     */
    private val beaconRegion = Region("Envoy-Beacon", null, null, null)

    /* BEACON SPECIFIC */
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
        .build()
    /**
     * Receives every result of scan and decides whether a check-in is due.
     */
    val scanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            Timber.e("Failed to scan for BLE devices: $errorCode")
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val deviceName = result.device.name ?: "Unidentified"

            // Takes the first advertised service UUID that any cached beacon lists, pairing a copy
            // of that beacon stamped with the current time with the UUID; results with no scan
            // record, no service UUIDs or no match return early.
            val (matchedBeacon, uuid) = result.scanRecord?.serviceUuids?.firstNotNullOfOrNull { serviceId ->
                val serviceUuid = serviceId.uuid.toString()
                scannedDevices.entries.firstNotNullOfOrNull { entry ->
                    val beacon = entry.value
                    if (beacon.doorBeacon.uuids?.contains(serviceUuid) == true) {
                        beacon.copy(timestamp = System.currentTimeMillis()) to serviceUuid
                    } else {
                        null
                    }
                }
            } ?: return

            // update last seen
            scannedDevices[matchedBeacon.id] = matchedBeacon

            // Sent on every matched result, before and regardless of the proximity check.
            beaconListener?.onBeaconsUpdated(getActiveDevices())

            if (preferences.isProximityEnabled) {
                // estimate distance from RSSI
                val dist0 = result.rssi * 1.0
                // Distance is derived from RSSI relative to -65; an RSSI of 0 gives -1, which
                // passes the check below.
                val dist = if (dist0 == 0.0) -1.0 else {
                    val ratio = dist0 / -65
                    // For example RSSI -52 gives ratio 0.8 and 0.8^10 ≈ 0.11.
                    if (ratio < 1.0)
                        ratio.pow(10)
                    else {
                        // For example RSSI -65 gives ratio 1 and about 1.01; RSSI -80 gives ratio
                        // about 1.23 and about 4.6, which is past the limit, so roughly -75 or
                        // stronger triggers.
                        val accuracy = 0.89976 * ratio.pow(7.7095) + 0.111
                        accuracy
                    }
                }

                if (dist <= 3) {
                    // The cooldown is shared by all beacons, so a second nearby beacon within five
                    // seconds is ignored too.
                    if (!inCooldown) {
                        lastPingTimes[uuid] = System.currentTimeMillis()
                        inCooldown = true
                        cooldownTimer.start()

                        // This returns without a check-in when no location ID is set. By then
                        // the UUID's ping time is recorded and the cooldown has started.
                        val locationId = userManager.currentLocationId() ?: run {
                            Timber.w("No current location ID set for user")
                            return
                        }
                        // The check-in runs off the scan callback so the network call does not
                        // block it.
                        scope.launch {
                            locationCheckIn(locationId, matchedBeacon, uuid, deviceName)
                        }
                    }
                }
            }
        }
    }

    private var inCooldown = false
    /**
     * Five seconds, ticking each second; only onFinish clears the flag, so no new check-in can
     * start until the countdown ends.
     */
    private val cooldownTimer = object: CountDownTimer(5000, 1000) {
        override fun onFinish() {
            inCooldown = false
        }

        override fun onTick(millisUntilFinished: Long) {
            inCooldown = true
        }
    }

    /**
     * Cleared by stopRanging and must be set again after each stop.
     */
    var rangeListener: RangeCallback? = null
    var errorListener: ErrorCallback? = null
    var beaconListener: BeaconCallback? = null

    /* RANGING */
    private var state = DISABLED
    private var beaconManager: BeaconManager? = null

    /**
     * Returns the live map rather than a copy, so callers' changes affect matching.
     */
    fun getScannedDeviceMap() = scannedDevices

    /**
     * Keeps each seenTimes value whose timestamps entry at the index found by indexOf falls on
     * today.
     */
    fun getRecentTimestamps(): List<Long> {
        val out = mutableListOf<Long>()
        seenTimes.forEach {
            val index = seenTimes.indexOf(it)
            val ts = timestamps[index]
            if (DateUtils.isToday(Date(ts))) {
                out.add(it)
            }
        }
        return out
    }

    /**
     * Generic beacons always stay; others stay only if seen within the last ten seconds, and the
     * list is ordered newest first, e.g. beacons seen 2 s and 8 s ago come in that order and one
     * seen 12 s ago is dropped.
     */
    private fun getActiveDevices(): List<CachedBeacon> {
        return scannedDevices.values.toList().filter {  device: CachedBeacon ->
            device.type == "generic" || System.currentTimeMillis() - device.timestamp <= 10.seconds.inWholeMilliseconds
        }.sortedBy { device: CachedBeacon ->
            System.currentTimeMillis() - device.timestamp
        }
    }

    /* UTIL */
    fun isBluetoothSupported(): Boolean {
        // A null default adapter means the hardware has no Bluetooth.
        val bluetoothSupported = BluetoothAdapter.getDefaultAdapter() != null
        if (!bluetoothSupported) {
            Timber.e("Device does not support Bluetooth: ${Build.MANUFACTURER} ${Build.MODEL}")
        }
        return bluetoothSupported
    }

    /**
     * Called lazily from startRanging and keeps the configured manager for later stop calls.
     */
    private fun configureBeacons() {
        val beaconManager = BeaconManager.getInstanceForApplication(context).apply {
            localInit()
        }
        this.beaconManager = beaconManager
    }

    private fun BeaconManager.localInit() {
        // Turns scheduled scan jobs off only while no consumer is bound and they are still
        // enabled.
        isAnyConsumerBound().takeIf { !it && scheduledScanJobsEnabled }?.let {
            // disable scheduled scan jobs
            setEnableScheduledScanJobs(false)
        }
        // Parsers and notifiers are cleared before adding, so repeated setup does not stack
        // duplicates.
        beaconParsers.clear()
        beaconParsers.add(BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"))
        // Fifteen minutes between background scans, ten seconds in the foreground.
        backgroundBetweenScanPeriod = 15 * 60 * 1000L
        foregroundBetweenScanPeriod = 10000L
        rangingNotifiers.clear()
        // Ranging results go to a notifier that holds this manager.
        rangingNotifiers.add(BeaconNotifier(this@BleManager))
    }

    /* BEACON SPECIFIC */
    fun isBluetoothEnabled(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // True when the adapter is on or still turning on; false with no adapter.
        return !(adapter == null || (!adapter.isEnabled && adapter.state != BluetoothAdapter.STATE_TURNING_ON))
    }

    /* MISC */
    fun pingLocation(locationId: Long) = scope.launch {
        // Zero and negative ids are rejected before any network call.
        if (locationId <= 0) {
            Timber.e("ERROR: Failed to ping, invalid location ID $locationId")
            return@launch
        }

        val currentUser = userManager.currentUser
        if (currentUser == null) {
            // No signed-in user stops ranging, which also drops the range and error listeners.
            stopRanging()
            return@launch
        }

        // Passed to execute as the app-active flag; visible counts as active even when not in the
        // foreground.
        val isAppActive = lifeCycleState.isInForeground || lifeCycleState.isVisible
        val userId = currentUser.id

        val response = networkRepository.execute(
            networkRepository.client.mutation(PingLocationMutation(locationId.toString(), userId)),
            isAppActive
        )
        when (response) {
            is ApiResult.Success -> {
                Timber.d("SUCCESS: Ping from user: ${currentUser.fullName}")
            }
            is ApiResult.GenericError -> {
                Timber.e("Failed to ping $locationId: ${response.errorMessage}")
            }
            is ApiResult.NetworkError -> {
                Timber.w("Network error on ping for location $locationId")
            }
        }
    }

    /**
     * Called from the scan callback with the location id and matched beacon; sends the beacon's
     * door data along with the user id.
     */
    private suspend fun locationCheckIn(locationId: String, beacon: CachedBeacon, uuid: String, name: String) {
        val currentUser = userManager.currentUser
        if (currentUser == null) {
            stopRanging()
            return
        }

        val response = networkRepository.locationCheckIn(userId = currentUser.id, locationId = locationId, scannedBeacon = beacon.doorBeacon)
        when (response) {
            is ApiResult.Success -> {
                Timber.d("SUCCESS: Location Check-in from user: ${currentUser.fullName}")
            }
            is ApiResult.GenericError -> {
                Timber.e("Failed to checkin $locationId: ${response.errorMessage}")
            }
            is ApiResult.NetworkError -> {
                Timber.w("Network error on check in for location $locationId")
            }
        }
    }

    /* TOP-LEVEL API */
    @SuppressLint("MissingPermission")
    fun startRanging() {
        // The manager is configured once and kept across stop and start.
        if (beaconManager == null) { configureBeacons() }

        // The state guard keeps a second call from starting ranging twice.
        if (state == DISABLED) {
            beaconManager?.startRangingBeacons(beaconRegion) // start ranging
            state = ENABLED
        }
    }

    @SuppressLint("MissingPermission")
    fun stopRanging() {
        // Safe to call before startRanging, since a null manager skips the stop.
        beaconManager?.stopRangingBeacons(beaconRegion) // stop ranging

        // Clears collected data and resets the state so the next startRanging starts again; the
        // beacon listener and scanned devices are kept.
        timestamps.clear()
        seenTimes.clear()
        beaconInputs.clear()
        rangeListener = null
        errorListener = null
        state = DISABLED
    }

    /**
     * Scans for the doors' BLE advertisements with [scanSettings]; each result goes to
     * [scanCallback] until the doors service stops the scan. No scanner (Bluetooth off) scans nothing.
     */
    @SuppressLint("MissingPermission")
    fun scan() {
        bluetoothLeScanner?.startScan(null, scanSettings, scanCallback)
    }

    /* CALLBACK INTERFACES */
    fun interface ErrorCallback {
        fun onError(message: String)
    }

    fun interface RangeCallback {
        /**
         * Takes a location id as a Long, the same type pingLocation accepts.
         */
        fun onRange(locationId: Long)
    }

    interface BeaconCallback {
        /**
         * Receives the active beacon list after every matched scan result.
         */
        fun onBeaconsUpdated(beacons: List<CachedBeacon>)
        fun onBeaconError(message: String)
    }

    /**
     * Private state values; startRanging acts only while the state is DISABLED.
     */
    companion object {
        private const val ENABLED = 1
        private const val DISABLED = 2
    }
}
