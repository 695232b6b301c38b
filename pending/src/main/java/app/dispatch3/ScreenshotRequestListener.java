/*
 * Serves two roles. The static restartConfigurableInvoker copies EventBus's handler slots into an
 * array, scans them under LOCK and posts a guarded-reset ConfigRunnable (type 2) for the first
 * ConfigurableInvoker it finds. As a ScreenshotCallback, an instance logs the capture outcome and
 * hands control to the static ScreenEventObject.invoke along with the stored plugin. On success it
 * passes the captured Uri; on failure it passes null. Either way the invocation still goes ahead.
 * The screenEvent and plugin fields are typed as Object and cast back at each use.
 */
package app.dispatch3;

import android.net.Uri;

import app.core5.IbgLogger;

import capture.ScreenshotCallback;

import executors.ExecutorProvider;

import invokers.ConfigurableInvoker;
import invokers.Invoker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ScreenshotRequestListener implements ScreenshotCallback {
    /**
     * Static, so every call to restartConfigurableInvoker scans under the same monitor.
     */
    public static final Object LOCK = new Object();
    /**
     * The no-argument constructor leaves both fields null, and the callbacks throw at their
     * getClass() checks in that state.
     */
    public Object screenEvent;
    public Object plugin;

    public ScreenshotRequestListener(ScreenEventObject screenEventObject, com.instabug.library.core.plugin.d plugin) {
        this.screenEvent = screenEventObject;
        this.plugin = plugin;
    }

    // Posts a restart for the first configurable invoker among the registered handlers.
    public static void restartConfigurableInvoker() {
        Invoker[] handlerArray;
        // When handlers is null, both the array and the list stay null and nothing is posted.
        AtomicReferenceArray handlers = (AtomicReferenceArray) EventBus.getInstance().handlers;
        List handlerList = null;
        if (handlers == null) {
            handlerArray = null;
        } else {
            // Copies each slot with get(i) into a plain array, so later writes to the atomic array
            // do not reach the loop below.
            Invoker[] copy = new Invoker[handlers.length()];
            for (int i = 0; i < handlers.length(); i++) {
                copy[i] = (Invoker) handlers.get(i);
            }
            handlerArray = copy;
        }
        if (handlerArray != null) {
            handlerList = Arrays.asList(handlerArray);
        }
        if (handlerList != null) {
            synchronized (LOCK) {
                // Null slots fail instanceof and are skipped. The break means at most one
                // ConfigRunnable is posted per call, even when several invokers qualify.
                for (Invoker invoker : (List<Invoker>) handlerList) {
                    if (invoker instanceof ConfigurableInvoker) {
                        ConfigurableInvoker configurableInvoker = (ConfigurableInvoker) invoker;
                        configurableInvoker.getClass();
                        ExecutorProvider.post(new ConfigRunnable(configurableInvoker, 2));
                        break;
                    }
                }
            }
        }
    }

    @Override // capture.ScreenshotCallback
    public final void onScreenshotCaptured(Uri uri) {
        IbgLogger.log("IBG-Core", "[InvocationRequestListenerImp#capturingScreenshotThenInvoke] Screenshot captured successfully.");
        ((ScreenEventObject) this.screenEvent).getClass();
        // The getClass() call above throws NullPointerException if screenEvent was never set,
        // before invoke is reached.
        ScreenEventObject.invoke(uri, (com.instabug.library.core.plugin.d) this.plugin);
    }

    @Override // capture.ScreenshotCallback
    public final void onScreenshotFailed(Throwable th) {
        StringBuilder sb = new StringBuilder("[InvocationRequestListenerImp#capturingScreenshotThenInvoke] Screenshot capturing failed with throwable.");
        // The message is appended straight after the sentence with no separator; a null message
        // appends the text "null".
        sb.append(th.getMessage());
        IbgLogger.log("IBG-Core", sb.toString());
        ((ScreenEventObject) this.screenEvent).getClass();
        // A failed capture still triggers the invocation, just with a null Uri in place of the
        // screenshot.
        ScreenEventObject.invoke(null, (com.instabug.library.core.plugin.d) this.plugin);
    }

    public ScreenshotRequestListener() {
    }
}
