/*
 * Hands every broadcast to a background executor as a ContextTask built from the receiving context
 * and the fixed code 2.
 */
package app.core.receiver;

import app.dispatch.ContextTask;

import app.executor.ExecutorProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EventReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The intent is not forwarded, so the task cannot tell which broadcast arrived.
        ExecutorProvider.execute(new ContextTask(context, 2));
    }
}
