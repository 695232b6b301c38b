/*
 * Builds a table indexed by InviteSource ordinal in which only NONE maps to case label 1, and
 * every other constant stays 0.
 */
package app.attendance;

import app.schedule.state.InviteSource;

// Maps InviteSource ordinals to switch case labels.
public abstract class InviteSourceMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[InviteSource.values().length];
        try {
            iArr[InviteSource.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
