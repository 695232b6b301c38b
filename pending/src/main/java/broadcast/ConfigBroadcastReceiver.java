/*
 * One BroadcastReceiver class serves several unrelated jobs: the type fixed at construction picks
 * the branch in onReceive and how the untyped target is cast. Type 0 forwards an invoking-state
 * extra to a BooleanStateCallback. Type 1 handles the screen going off, type 2 refreshes
 * attachments through a fragment's presenter, type 3 checks for a measurement triggers action, and
 * type 4 relays install update extras to listeners. Every other type runs the connectivity sync
 * branch, which pairs with registerConnectivityReceiver and unregisters itself after one start.
 */
package broadcast;

import Ei.z_2;

import Q6.m_2;

import com.instabug.library.util.InstabugSDKLogger;

import V9.q_2;

import apm.traces.B_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.play.core.install.zza;
import com.google.firebase.messaging.FirebaseMessaging;

import f6.F;
import f6.Y_2;
import f6.b0_2;
import f6.v_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import Ah.e_2;

import l6.d;

public final class ConfigBroadcastReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction. Values 0 to 4 select their own case, and every other value falls to
     * the default branch.
     */
    public final int type;
    /**
     * Each branch casts this to a different type, so it must match type. The default branch sets
     * it to null after starting the sync, and from then on that branch does nothing.
     */
    public Object target;

    /**
     * Type 5 has no case of its own, so it takes the default branch. Here target stays null, and
     * that branch checks for null.
     */
    public ConfigBroadcastReceiver() {
        this.type = 5;
    }

    public ConfigBroadcastReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The flag is ignored, so this builds the same receiver as the two-argument constructor.
     */
    public ConfigBroadcastReceiver(Object target, int type, boolean flag) {
        this.type = type;
        this.target = target;
    }

    /**
     * Registers this receiver for connectivity changes through the b field of the
     * FirebaseMessaging held in target's v. target must already be an m_2 wrapping a
     * FirebaseMessaging, or the casts fail.
     */
    public void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }

        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((FirebaseMessaging)((m_2)this.target).v).b.registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                InstabugSDKLogger.d("IBG-Core", "SDK invoked broadcast received");
                Bundle extras;
                // When the intent has no extras, the callback is not called at all.
                if (intent.getExtras() != null) {
                    extras = intent.getExtras();
                    // getBoolean returns false when the key is missing.
                    boolean invokingState = extras.getBoolean("SDK invoking state");
                    ((BooleanStateCallback)this.target).onStateChanged(invokingState);
                }
                break;
            case 1:
                Gk.a_2 screenOffTarget = (Gk.a_2)this.target;
                screenOffTarget.a("the screen going off");
                screenOffTarget.t.getApplicationContext().unregisterReceiver(screenOffTarget.v);
                break;
            case 2:
                InstabugSDKLogger.v("IBG-BR", "Refreshing Attachments");
                q_2 fragment = (q_2)this.target;
                // The refresh is skipped when the fragment has no activity or no presenter.
                if (fragment.getActivity() != null) {
                    e_2 presenter = fragment.s;
                    if (presenter != null) {
                        ((W9.b_2)presenter).b1();
                    }
                }
                break;
            case 3:
                b0_2 measurement = (b0_2)this.target;
                // A null intent, a null action and any unknown action each log their own message
                // and return. Only TRIGGERS_AVAILABLE goes on.
                if (intent == null) {
                    F nullIntentLog = measurement.A;
                    b0_2.d(nullIntentLog);
                    nullIntentLog.B.g("App receiver called with null intent");
                    return;
                }

                String action = intent.getAction();
                if (action == null) {
                    F nullActionLog = measurement.A;
                    b0_2.d(nullActionLog);
                    nullActionLog.B.g("App receiver called with null action");
                    return;
                }

                if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    F unknownActionLog = measurement.A;
                    b0_2.d(unknownActionLog);
                    unknownActionLog.B.g("App receiver called with unknown action");
                    return;
                }

                N3_2.a();
                // The task is scheduled only when measurement.y.f1 returns true for a null first
                // argument and v_2.B0.
                if (measurement.y.f1((String)null, v_2.B0)) {
                    F triggersLog = measurement.A;
                    b0_2.d(triggersLog);
                    triggersLog.G.g("App receiver notified triggers are available");
                    Y_2 scheduler = measurement.B;
                    b0_2.d(scheduler);
                    // Task variant 11 is bound to measurement through its t field and then handed
                    // to scheduler.d1.
                    B_2 task = new B_2(11);
                    task.t = measurement;
                    scheduler.d1(task);
                }
                break;
            case 4:
                d registry = (d)this.target;
                registry.getClass();
                z_2 logger = registry.a;
                // A broadcast whose package.name extra differs from this app's package name is
                // logged and ignored. A missing extra counts as different, because equals(null) is
                // false.
                if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    logger.a("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                    break;
                }

                logger.a("List of extras in received intent:");
                Set keys = intent.getExtras().keySet();
                Iterator keyIterator = keys.iterator();

                while(keyIterator.hasNext()) {
                    String key = (String)keyIterator.next();
                    logger.a("Key: %s; value: %s", key, intent.getExtras().get(key));
                }

                logger.a("List of extras in received intent needed by fromUpdateIntent:");
                logger.a("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                logger.a("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                // Missing numeric extras default to 0. The package name here is the one already
                // matched above.
                int installStatus = intent.getIntExtra("install.status", 0);
                long bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L);
                long totalBytesToDownload = intent.getLongExtra("total.bytes.to.download", 0L);
                int errorCode = intent.getIntExtra("error.code", 0);
                String packageName = intent.getStringExtra("package.name");
                zza updateState = new zza(installStatus, bytesDownloaded, totalBytesToDownload, errorCode, packageName);
                logger.a("ListenerRegistryBroadcastReceiver.onReceive: %s", updateState);
                synchronized(registry) {
                    // Listeners are called on a HashSet copy of registry.d taken while holding the
                    // registry lock, so they run over a snapshot of the set.
                    Iterator listenerIterator = (new HashSet(registry.d)).iterator();

                    while(listenerIterator.hasNext()) {
                        n6.a_2 listener = (n6.a_2)listenerIterator.next();
                        listener.a(updateState);
                    }
                    break;
                }
            default:
                // Does nothing while target is null or syncTask.a() returns false. Otherwise it
                // calls FirebaseMessaging.b with 0L and the task, unregisters this receiver and
                // clears target, so later connectivity broadcasts are ignored.
                m_2 syncTask = (m_2)this.target;
                if (syncTask != null) {
                    if (!syncTask.a()) {
                        return;
                    }
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }

                    m_2 currentTask = (m_2)this.target;
                    ((FirebaseMessaging)currentTask.v).getClass();
                    FirebaseMessaging.b(0L, currentTask);
                    ((FirebaseMessaging)((m_2)this.target).v).b.unregisterReceiver(this);
                    this.target = null;
                }
        }

    }
}
