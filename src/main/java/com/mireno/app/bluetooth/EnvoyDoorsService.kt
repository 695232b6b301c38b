/*
 * A foreground service that starts or stops a Bluetooth LE door scan, driven by two intent
 * actions. The companion helpers look through the running services for this class's name. They
 * send the start action only when the service is not found, and the stop action only when it is.
 * onCreate takes the BleManager and the notification helper from the component graph before
 * super.onCreate, and onStartCommand depends on both. Every non-null command first posts the
 * foreground notification on channel "doors" and then starts the scan or stops the scanner and the
 * service.
 */
package com.mireno.app.bluetooth

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.mireno.app.R

import dagger.hilt.android.AndroidEntryPoint
import app.graphql.AppComponentHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import notifications.NotificationHelper as Card

import javax.inject.Inject

import kotlinx.coroutines.launch

import s7.NavRoutes

import timber.log.Timber

@AndroidEntryPoint
class EnvoyDoorsService : Service(), GeneratedComponentManager<Any> {
    // No bytecode transform runs here: the service takes its fields from its component in onCreate.
    private val componentManager by lazy { ServiceComponentManager(this) }

    /**
     * Delegates to the lazily built ServiceComponentManager, so the component is created on first
     * use, which is the call in onCreate.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // The cast throws ClassCastException if the generated component is not an
        // AppComponentHolder; both fields are set before super.onCreate runs.
        val graph = (generatedComponent() as AppComponentHolder).component
        bleManager = graph.doorsBleManagerProvider.get()
        notificationHandler = graph.notificationHelperProvider.get()
        super.onCreate()
    }

    /**
     * Both fields are lateinit, so any use before onCreate assigns them throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var bleManager: BleManager
    @Inject
    lateinit var notificationHandler: Card

    companion object {
        @JvmStatic
        fun startDoorsService(context: Context) {
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var serviceRunning = false
            // Int.MAX_VALUE as the limit asks for every running service, and each entry is matched
            // by fully qualified class name.
            manager.getRunningServices(Int.MAX_VALUE).forEach {
                if (EnvoyDoorsService::class.java.name == it.service.className) {
                    serviceRunning = true
                    return@forEach
                }
            }

            if (!serviceRunning) {
                val startServiceIntent = Intent(context, EnvoyDoorsService::class.java).apply {
                    action = "CMD_START_DOORS_SERVICE"
                }

                // A foreground-service start obliges the service to call startForeground soon;
                // onStartCommand meets this through createDoorsForegroundNotification.
                ContextCompat.startForegroundService(context, startServiceIntent)
            }
        }

        @JvmStatic
        fun stopDoorsService(context: Context) {
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var serviceRunning = false
            manager.getRunningServices(Int.MAX_VALUE).forEach {
                if (EnvoyDoorsService::class.java.name == it.service.className) {
                    serviceRunning = true
                    return@forEach
                }
            }

            if (serviceRunning) {
                val stopServiceIntent = Intent(context, EnvoyDoorsService::class.java).apply {
                    action = "CMD_STOP_DOORS_SERVICE"
                }
                // The stop action also arrives through onStartCommand, which posts the
                // notification before it removes it and stops.
                ContextCompat.startForegroundService(context, stopServiceIntent)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as when the system recreates a sticky service with no pending start,
        // skips all handling and posts no notification.
        intent?.let {
            // This runs before the action is examined, so startForeground is called for both the
            // start and the stop action.
            createDoorsForegroundNotification()

            when(intent.action) {
                "CMD_START_DOORS_SERVICE" -> {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Clears earlier results so the new scan starts from an empty device map.
                        bleManager.getScannedDeviceMap().clear()
                        // The scan runs in the manager's own scope, so onStartCommand returns
                        // without waiting for it.
                        bleManager.scope.launch { bleManager.scan() }
                    } else {
                        Timber.e("Door scanning failed to start, due to lack of permissions or bluetooth.")
                        stopForeground(true)
                        stopSelf()
                    }
                }

                "CMD_STOP_DOORS_SERVICE" -> {
                    val context = bleManager.context
                    // Bluetooth runtime permissions only exist above Android 11
                    val hasBluetoothPermissions = !(Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                            != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                            != PackageManager.PERMISSION_GRANTED))
                    // Example: on SDK 30 the version test is false, so the flag is true whatever
                    // the grants. On SDK 31 with BLUETOOTH_SCAN denied, the inner test is true, so
                    // the flag becomes false.
                    if (hasBluetoothPermissions) {
                        val adapter = bleManager.bluetoothAdapter
                        // With no adapter nothing is stopped, and a null scanner is also skipped
                        // by the safe call.
                        if (adapter != null) {
                            bleManager.bluetoothLeScanner?.stopScan(bleManager.scanCallback)
                        }
                    } else {
                        Timber.e("Failed to stop bluetooth scanning, BLUETOOTH_SCAN permission not granted.")
                    }
                    // Both branches end here, so the service stops even when the scan could not be
                    // stopped.
                    stopForeground(true)
                    stopSelf()
                }
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // goes through the null-intent path above.
        return START_STICKY
    }

    /**
     * Posts the notification without a tap action when there is no current navigation route.
     * Otherwise tapping the notification opens the activity for that route.
     */
    private fun createDoorsForegroundNotification() {
        // No current entry or no route leaves the intent null, so the notification gets no tap
        // action.
        val notificationIntent = notificationHandler.host.currentEntry?.route()?.let {
            Intent(
                this,
                NavRoutes.activityClassFor(it)
            )
        }?.apply {
            // Tapping starts the activity in a fresh task and clears any existing task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = getString(R.string.envoy_app_name)
            // Channels exist only from Android O; the channel is created once, with low
            // importance, and later calls reuse it.
            if (notificationHandler.notificationManager.getNotificationChannel("doors") == null) {
                val channel = NotificationChannel("doors", channelName, NotificationManager.IMPORTANCE_LOW)
                notificationHandler.notificationManager.createNotificationChannel(channel)
            }
        }

        val pendingIntent: PendingIntent? = notificationIntent?.let {
            // FLAG_IMMUTABLE prevents the receiver from filling in the intent; request code 0 is
            // used every time.
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }

        val notification: Notification = NotificationCompat.Builder(this, "doors")
            .setContentTitle(getString(R.string.envoy_app_name))
            .setContentText(getString(R.string.doors_notification_text))
            .setSmallIcon(R.drawable.ic_logo_transparent_red)
            .setContentIntent(pendingIntent)
            .build()

        // The fixed ID makes repeated calls update the same notification instead of adding new
        // ones.
        startForeground(7834, notification)
    }

    /**
     * Binding is not supported: every bind request gets null.
     */
    override fun onBind(intent: Intent?) = null
}
