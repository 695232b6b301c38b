/*
 * Holds ALL_STATUSES: the entries of every ChannelNameEnum constant, in declaration order, built
 * once when the class is loaded.
 */
package app.emergency;

import app.schema.ChannelNameEnum;

public abstract class EmergencyNotificationKeys {
    public static final kotlin.enums.EnumEntries ALL_STATUSES;

    static {
        ChannelNameEnum[] values = ChannelNameEnum.values();
        ALL_STATUSES = kotlin.enums.EnumEntriesKt.enumEntries(values);
    }
}
