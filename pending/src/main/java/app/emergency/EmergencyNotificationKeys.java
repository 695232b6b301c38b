package app.emergency;

import app.schema.ChannelNameEnum;

public abstract class EmergencyNotificationKeys {
    public static final ji.b_2 ALL_STATUSES;

    static {
        // Computed once, at class load, from every ChannelNameEnum value.
        ChannelNameEnum[] values = ChannelNameEnum.values();
        ALL_STATUSES = U5.P6_2.a(values);
    }
}
