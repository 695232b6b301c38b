package app.sanitize;

import app.collections.ArrayUtils;

import java.util.Set;

public abstract class ReservedKeys {
    /**
     * Fixed key names, held as a set for membership checks.
     */
    public static final Set reservedKeys = ArrayUtils.setOf(new String[]{"application_token", "uuid"});
}
