/*
 * Holder with a shared static slot that starts null and a public Configuration field that callers
 * set.
 */
package app.core.state;

import android.content.res.Configuration;

import app.tasks2.DisposableHolder;

public final class ConfigHolder extends DisposableHolder {
    public static ConfigHolder sharedInstance = null;
    public Configuration configuration;

    public ConfigHolder(int i) {
        super(i);
    }
}
