package app.factory;

import android.content.Context;
import app.deferred.DeferredValue;
import app.inject.InstanceProvider;
import app.instance.InstanceHolder;
import app.scheduling.Scheduler;
import app.scheduling.SchedulerProvider;
import app.storage.EventRepository;
import app.time.WallClock;
import app.upload.JobScheduleRunner;
import app.upload.ScheduleSettings;
import app.upload.StartupInitializer;
import app.upload.StartupInitializerProvider;
import app.upload.UploadWorker;
import app.upload.UploadWorkerProvider;
import app.uptime.UptimeClock;

/**
 * A single provider class covers two bindings. The kind value picks what get() builds, and each
 * kind expects its own provider types in the three slots.
 */
public final class ProviderFactory implements InstanceProvider {
    public final InstanceProvider primary;
    public final DeferredValue secondary;
    public final InstanceProvider tertiary;
    public final int kind;

    public ProviderFactory(InstanceProvider primary, DeferredValue secondary, InstanceProvider tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object get() {
        // Kind 0 builds a new DeliveryRuntime on every call, with fresh clocks each time. Any
        // other kind builds a JobScheduleRunner.
        switch (this.kind) {
            case 0: {
                WallClock wallClock = new WallClock();
                UptimeClock uptimeClock = new UptimeClock();
                Scheduler scheduler = (Scheduler) ((SchedulerProvider) this.primary).get();
                UploadWorker uploadWorker = (UploadWorker) ((UploadWorkerProvider) this.secondary).get();
                StartupInitializer startupInitializer = (StartupInitializer) ((StartupInitializerProvider) this.tertiary).get();
                return new DeliveryRuntime(wallClock, uptimeClock, scheduler, uploadWorker, startupInitializer);
            }
            default: {
                // For the default kind, primary must be an InstanceHolder whose value is a
                // Context. A slot of any other type throws ClassCastException.
                Context context = (Context) ((InstanceHolder) this.primary).value;
                EventRepository eventRepository = (EventRepository) this.secondary.get();
                ScheduleSettings scheduleSettings = (ScheduleSettings) ((ScheduleSettingsProvider) this.tertiary).get();
                return new JobScheduleRunner(context, eventRepository, scheduleSettings);
            }
        }
    }
}
