/*
 * Runnable that applies one of three operations to a ConfigurableInvoker, chosen by type. Type 0
 * restarts it with stop then start, and type 1 calls refresh. Any other type is a guarded reset:
 * if SdkState is ENABLED and DeviceUtils reports a current value, it stops the invoker, clears
 * pending and starts it again. Otherwise it posts a DeferredTask wrapping this same instance
 * through ExecutorProvider and leaves the invoker untouched.
 */
package app.dispatch3;

import app.window.DeferredTask;
import app.dispatch.SdkState;
import app.dispatch.TaggedHolder;

import capture.DeviceUtils;

import executors.ExecutorProvider;

import invokers.ConfigurableInvoker;

public final class ConfigRunnable implements Runnable {
    public final ConfigurableInvoker invoker;
    /**
     * Selects the branch in run(). Every value other than 0 and 1 takes the guarded path;
     * ScreenshotRequestListener posts 2.
     */
    public final int type;

    public ConfigRunnable(ConfigurableInvoker invoker, int i) {
        this.type = i;
        this.invoker = invoker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // Stop comes first so that start runs on an invoker that is no longer active.
                this.invoker.stop();
                this.invoker.start();
                break;
            case 1:
                this.invoker.refresh();
                break;
            default:
                // Retry later while the SDK is not enabled or nothing is available yet.
                if (((SdkState) TaggedHolder.getInstance().value) != SdkState.ENABLED || DeviceUtils.getCurrent() == null) {
                    ExecutorProvider.post(new DeferredTask(this, 1));
                } else {
                    ConfigurableInvoker configurableInvoker = this.invoker;
                    configurableInvoker.stop();
                    // Clears pending between stop and start, unlike case 0, which restarts without
                    // touching pending.
                    configurableInvoker.pending = null;
                    configurableInvoker.start();
                }
                break;
        }
    }
}
