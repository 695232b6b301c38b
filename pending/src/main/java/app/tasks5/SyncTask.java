/*
 * Immutable bundle of an executor, store, client, scheduler and settings. SyncTaskFactory builds
 * one from its providers; the class holds these dependencies and declares no methods of its own.
 */
package app.tasks5;

import app.factory.DeleteAccountType;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.audience.AudienceType;

import app.actions.EmptyActionHolder;

import app.scheduling.Scheduler;

import app.recipients.RecipientType;

public final class SyncTask implements MapEntryTypeCompanion {
    /**
     * The logger is named after DeleteAccountType, so its records carry that class name.
     */
    public static final Logger logger = Logger.getLogger(DeleteAccountType.class.getName());


    public final Executor executor;

    public final AudienceType store;

    public final EmptyActionHolder client;

    public final Scheduler scheduler;

    public final RecipientType settings;

    /**
     * Stores each reference as given, with no null checks.
     */
    public SyncTask(
            Executor executor,
            AudienceType store,
            EmptyActionHolder client,
            Scheduler scheduler,
            RecipientType settings) {
        this.executor = executor;
        this.store = store;
        this.client = client;
        this.scheduler = scheduler;
        this.settings = settings;
    }

}
