/*
 * Defines migration steps that each report a schema version and a predecessor. migrateTo applies
 * the steps above a target oldest-first. runMigration runs one step's work, logs a failure
 * together with the step's version, and then rethrows it unchecked.
 */
package app.migration;

import app.util2.FailureWrapper;

import app.core5.IbgLogger;

import ci.m_2;

import pi.a_2;

import java.util.Arrays;

public abstract class DbMigration {

    public abstract void migrate();

    /**
     * Steps at or below the target end the recursion. For example, with steps 13, 14 and 15 above
     * a target of 12, the call on 15 descends to step 12, which does nothing, and then 13, 14 and
     * 15 run in that order.
     */
    public final void migrateTo(int version) {
        if (getVersion() > version) {
            DbMigration previous = getPrevious();
            if (previous != null) {
                previous.migrateTo(version);
            }
            migrate();
        }
    }

    public final void runMigration(a_2 migrationFunction) {
        Object runCatching;
        try {
            runCatching = migrationFunction.invoke();
        } catch (Throwable throwable) {
            runCatching = FailureWrapper.createFailure(throwable);
        }
        Throwable exceptionOrNull = m_2.b(runCatching);
        if (exceptionOrNull != null) {
            int version = getVersion();
            IbgLogger.logError("IBG-Core", String.format("Error while migrating to DB version: %d}", Arrays.copyOf(new Object[]{Integer.valueOf(version)}, 1)), exceptionOrNull);
            throw sneakyThrow(exceptionOrNull);
        }
    }

    public abstract DbMigration getPrevious();

    public abstract int getVersion();

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
