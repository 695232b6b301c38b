package app.model.types;

import U5.W0_2;

/**
 * Single shared W0_2 kind for the nothing type, recognised by identity with INSTANCE.
 */
public final class NothingKind extends W0_2 {
    public static final NothingKind INSTANCE = new NothingKind();
}
