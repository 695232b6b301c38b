/*
 * Implements four preference- and version-driven migrations in one class, selected by kind 0, 1, 2
 * or any other value. Kinds 0 and 1 read the stored last_contacted_at preference and run only
 * while the stored migration version is below their own getVersion. Kinds 2 and above compare the
 * stored platform version with a fixed version string. Each kind builds its own callback work, and
 * only kinds 2 and above reset the migration state in migrate.
 */
package app.migration2;

import app.prefs.PrefsStore;

import app.core5.CallAnsweringAdapter;

import android.content.Context;

import app.settings.Request;
import app.settings.SessionConfigLoader;

import com.google.firebase.concurrent.j;

import app.workimpl.CallbackWork;
import app.work.AsyncWork;

import app.bugs.BugMigrationState;

import app.sync2.RoomBookingChecker;

import app.telemetry.Telemetry;

import app.wrappers.TaskWrapper;

public final class TypedMigration extends Migration2 {
    public final int kind;
    public TypedMigration(String name, int kind) {
        super(name);
        this.kind = kind;
    }

    @Override public int getVersion() {
        return switch (kind) {
            case 0 -> 1;
            case 1 -> 3;
            case 2 -> 4;
            default -> 4;
        };
    }

    @Override public void prepare(Context context) {
    }

    @Override public AsyncWork createTask() {
        return switch (kind) {
            case 0 -> new CallbackWork(new BugMigrationState(10));
            case 1 -> new CallbackWork(new RoomBookingChecker(this, 17));
            case 2 -> new CallbackWork(new Telemetry(this, 22));
            default -> new CallbackWork(new TaskWrapper(this));
        };
    }

    @Override public boolean shouldRun() {
        return switch (kind) {
            case 0 -> {
                boolean result = false;
                if (SessionConfigLoader.getInstance().getMigrationVersion() < getVersion()) {
                    // Preferences are read only when j.n() is non-null; with no preferences the
                    // device counts as unregistered, so the result stays false. Example: version
                    // 0, registered, and last_contacted_at 0 or missing give true.
                    PrefsStore prefs = j.n() != null ? (PrefsStore) Request.getInstance().preferences : null;
                    boolean deviceRegistered = prefs != null && prefs.getBoolean("ib_device_registered", false);
                    if (deviceRegistered) {
                        PrefsStore lastPrefs = j.n() != null ? (PrefsStore) Request.getInstance().preferences : null;
                        long lastContactedAt = lastPrefs != null ? lastPrefs.getLong("last_contacted_at", 0L) : 0L;
                        result = lastContactedAt == 0L;
                    }
                }
                yield result;
            }
            case 1 -> {
                // Kind 1 inverts kind 0's last check: it runs below version 3 when
                // last_contacted_at holds a nonzero value, and it ignores the registration flag.
                if (SessionConfigLoader.getInstance().getMigrationVersion() < getVersion()) {
                    PrefsStore prefs = j.n() != null ? (PrefsStore) Request.getInstance().preferences : null;
                    long lastContactedAt = prefs != null ? prefs.getLong("last_contacted_at", 0L) : 0L;
                    if (lastContactedAt != 0L) {
                        yield true;
                    }
                }
                yield false;
            }
            case 2 -> {
                String lastVersion = SessionConfigLoader.getInstance().getPlatformVersion();
                // Pre-release versions (containing '-') are compared by their first character only.
                int comparison = lastVersion.contains("-")
                        ? CallAnsweringAdapter.compareVersions(String.valueOf("13.1.2".charAt(0)), String.valueOf(lastVersion.charAt(0)))
                        : CallAnsweringAdapter.compareVersions("13.1.2", lastVersion);
                // Runs when compareVersions returns -1 or no SDK version has been stored; the
                // default kind uses the same comparison but runs on 1. Example: a stored
                // "14.0-beta" compares "1" with "1".
                yield comparison == -1 || !SessionConfigLoader.getInstance().isSdkVersionSet();
            }
            default -> {
                String lastVersion = SessionConfigLoader.getInstance().getPlatformVersion();
                int comparison = lastVersion.contains("-")
                        ? CallAnsweringAdapter.compareVersions(String.valueOf("13.1.2".charAt(0)), String.valueOf(lastVersion.charAt(0)))
                        : CallAnsweringAdapter.compareVersions("13.1.2", lastVersion);
                yield comparison == 1 || !SessionConfigLoader.getInstance().isSdkVersionSet();
            }
        };
    }

    @Override public void migrate() { switch (kind) {
        case 0, 1 -> {
        }
        case 2 -> SessionConfigLoader.getInstance().resetMigration();
        default -> SessionConfigLoader.getInstance().resetMigration();
    } }

    /**
     * Kinds 0 and 1 return fixed names whatever the constructor received; the registry passes
     * matching strings, so both sources agree.
     */
    @Override public String getName() {
        return switch (kind) {
            case 0 -> "last_contacted_at_migration";
            case 1 -> "last_contacted_at_to_last_bug_and_last_chat_time_migration";
            default -> super.getName();
        };
    }

    private void resetState() {
    }
    private void clearLegacyState() {
    }
    private void deleteLegacyFiles(Context context) {
    }
    private void copyLegacyFiles(Context context) {
    }
    private void moveLegacyFiles(Context context) {
    }
    private void cleanLegacyFiles(Context context) {
    }
}
