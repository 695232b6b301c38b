/*
 * Base type for named, versioned migrations: subclasses give a version, take a Context in prepare,
 * report whether to run, build async work and migrate.
 */
package app.migration2;

import android.content.Context;

import app.work.AsyncWork;

public abstract class Migration2 {

    public final String name;

    public Migration2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract int getVersion();

    public abstract void prepare(Context context);

    public abstract AsyncWork createTask();

    public abstract boolean shouldRun();

    public abstract void migrate();
}
