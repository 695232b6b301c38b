/*
 * Holds a read-only set of two key names: application_token and uuid.
 */
package app.sanitize;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class ReservedKeys {
    public static final Set reservedKeys = SetsKt.setOf(new String[]{"application_token", "uuid"});
}
