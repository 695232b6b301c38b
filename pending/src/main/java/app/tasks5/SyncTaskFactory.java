/*
 * Supplier that builds a new SyncTask on every get by pulling one value from each of five
 * providers at that moment. Whatever the providers return at call time ends up in the task.
 */
package app.tasks5;

import app.factory.ProviderFactory;

import app.inject.Provider;

import java.util.concurrent.Executor;

import app.audience.AudienceType;

import app.supply.Supplier;

import app.actions.EmptyActionHolder;

import app.scheduling.Scheduler;

import app.recipients.RecipientType;

public final class SyncTaskFactory implements Supplier<SyncTask> {
    public final Provider<Executor> executorProvider;

    public final Provider<AudienceType> storeProvider;

    /**
     * Its get result is cast to EmptyActionHolder, so any other type throws ClassCastException
     * inside get.
     */
    public final ProviderFactory clientProvider;

    public final Provider<Scheduler> schedulerProvider;

    public final Provider<RecipientType> settingsProvider;

    public SyncTaskFactory(
            Provider<Executor> executorProvider,
            Provider<AudienceType> storeProvider,
            ProviderFactory clientProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<RecipientType> settingsProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each call returns a fresh SyncTask; the providers are queried in constructor-argument order.
     */
    @Override
    public final SyncTask get() {
        return new SyncTask(
                executorProvider.get(),
                storeProvider.get(),
                (EmptyActionHolder) clientProvider.get(),
                schedulerProvider.get(),
                settingsProvider.get());
    }

}
