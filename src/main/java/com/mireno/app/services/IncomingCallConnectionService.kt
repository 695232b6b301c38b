package com.mireno.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.app.NotificationCompat
import app.card.VirtualReceptionist
import com.mireno.app.R
import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallActivity

/**
 * The self-managed telecom service that PhoneAccountRegistrar registers the virtual front desk
 * phone account for. Telecom asks it for the connection of each reception call that
 * EnvoyFcmService adds (with the push's session, location, title and body).
 */
class IncomingCallConnectionService : ConnectionService() {

    override fun onCreateIncomingConnection(account: PhoneAccountHandle?, request: ConnectionRequest): Connection =
        IncomingCallConnection(this, request.extras ?: Bundle()).apply {
            connectionProperties = Connection.PROPERTY_SELF_MANAGED
            setAddress(request.address, TelecomManager.PRESENTATION_ALLOWED)
            setRinging()
        }
}

/**
 * One ringing reception call. A self-managed call shows its own ringing screen: Telecom calls
 * [onShowIncomingCallUi] and the call's notification opens IncomingCallActivity full screen, with
 * the extras that screen reads (the call's front desk session to join on answer), and offers
 * decline and answer.
 */
class IncomingCallConnection(private val context: Context, private val extras: Bundle) : Connection() {

    /** The incoming call screen for this call; [command] is its answer or decline extra. */
    private fun screen(requestCode: Int, command: String?): PendingIntent {
        val intent = Intent(context, IncomingCallActivity::class.java)
            .putExtra("EXTRA_SESSION_ID", extras.getString("session_id"))
            .putExtra("EXTRA_LOCATION_ID", extras.getString("location_id"))
            .putExtra("EXTRA_TITLE", extras.getString("call_title"))
            .putExtra("EXTRA_BODY", extras.getString("call_body"))
            .putExtra("EXTRA_CALL_ASSISTANCE_DATA", VirtualReceptionist(extras.getString("session_id"), extras.getString("location_id"), null, null, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (command != null) intent.putExtra(command, true)
        return PendingIntent.getActivity(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onShowIncomingCallUi() {
        val manager = context.getSystemService(NotificationManager::class.java)
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.incoming_call_channel), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_logo_transparent_red)
            .setContentTitle(extras.getString("call_title"))
            .setContentText(extras.getString("call_body"))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setFullScreenIntent(screen(0, null), true)
            .addAction(0, context.getString(R.string.incoming_call_screen_2), screen(1, "EXTRA_DECLINE_INCOMING_CALL"))
            .addAction(0, context.getString(R.string.incoming_call_screen), screen(2, "EXTRA_ANSWER_INCOMING_CALL"))
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    override fun onAnswer() {
        context.getSystemService(NotificationManager::class.java).cancel(NOTIFICATION_ID)
        setActive()
    }

    override fun onReject() = end(DisconnectCause.REJECTED)

    override fun onDisconnect() = end(DisconnectCause.LOCAL)

    private fun end(cause: Int) {
        context.getSystemService(NotificationManager::class.java).cancel(NOTIFICATION_ID)
        setDisconnected(DisconnectCause(cause))
        destroy()
    }

    private companion object {
        const val CHANNEL = "incomingCalls"
        const val NOTIFICATION_ID = 8472
    }
}
