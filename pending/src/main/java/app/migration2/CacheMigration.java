/*
 * Implements three cache-related migrations in one class, with behavior picked by kind: 0, 1, or
 * any other value. Every method switches on kind, so one kind fixes the version, the stored
 * context form, the work built, the run check and the migrate step together. Kind 0 runs when an
 * old cache directory is found. Kind 1 runs on a platform-version check. The default kind runs
 * when legacy cache files exist and the stored migration version is below 2.
 */
package app.migration2;

import app.diagnostics.TypedHolder;

import app.workimpl.EmptyWork;

import app.core5.IbgLogger;
import app.core5.CallAnsweringAdapter;

import app.cache.ConfigHolder;
import app.cache.CacheDirs;

import app.config2.Change;

import app.workimpl.CallbackWork;
import app.work.AsyncWork;

import app.settings.SessionConfigLoader;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;

public final class CacheMigration extends Migration2 {
    public final int kind;
    /**
     * Holds a WeakReference for kinds 0 and 1 and the Context itself for any other kind; the
     * default branches below cast it straight to Context, which relies on this split.
     */
    public Object ctxRef;
    public CacheMigration(String name, int kind) {
        super(name);
        this.kind = kind;
    }

    @Override public int getVersion() { return switch (kind) {
        case 0 -> 1;
        case 1 -> 4;
        default -> 2;
    }; }

    @Override public void prepare(Context context) { switch (kind) {
        case 0 -> ctxRef = new WeakReference<>(context);
        case 1 -> ctxRef = new WeakReference<>(context);
        default -> ctxRef = context;
    } }

    @Override public AsyncWork createTask() {
        return switch (kind) {
            case 0 -> new CallbackWork(new ConfigHolder(this, 21));
            case 1 -> new CallbackWork(new TypedHolder(this, 20));
            default -> {
                // If prepare has stored no context, the default kind returns EmptyWork instead of
                // a callback task.
                if ((Context) ctxRef == null) {
                    yield EmptyWork.INSTANCE;
                }
                yield new CallbackWork(new Change(this, 24));
            }
        };
    }

    @Override public boolean shouldRun() {
        return switch (kind) {
            case 0 -> {
                boolean cacheDirExist = CacheDirs.findOldCacheDir() != null;
                IbgLogger.log("IBG-Core", "Checking if old cache is existing and it's returning " + cacheDirExist);
                yield cacheDirExist;
            }
            case 1 -> !"13.1.2".equalsIgnoreCase(SessionConfigLoader.getInstance().getPlatformVersion())
                    && (CallAnsweringAdapter.compareVersions("13.1.2", "8.0.0") == 1 || !SessionConfigLoader.getInstance().isSdkVersionSet());
            default -> {
                // Runs only while the stored migration version is below 2, which matches
                // getVersion for this kind; with no context it falls through to false. Example:
                // version 1 and an existing issues.cache give true.
                if (SessionConfigLoader.getInstance().getMigrationVersion() < 2) {
                    if ((Context) ctxRef != null) {
                        File issuesFile = new File(((Context) ctxRef).getCacheDir() + "/issues.cache");
                        File conversationsFile = new File(((Context) ctxRef).getCacheDir() + "/conversations.cache");
                        yield issuesFile.exists() || conversationsFile.exists();
                    }
                }
                yield false;
            }
        };
    }

    @Override public void migrate() { switch (kind) {
        case 0 -> SessionConfigLoader.getInstance().resetMigration();
        case 1 -> SessionConfigLoader.getInstance().resetMigration();
        default -> {
        }
    } }

    private void reset() {
    }
}
