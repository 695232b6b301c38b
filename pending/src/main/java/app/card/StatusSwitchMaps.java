/*
 * Builds two ordinal-to-branch tables once, at class initialisation. StatusType maps ordinal 2 to
 * 1, ordinal 0 to 2 and ordinal 1 to 3. NotificationChannel maps ordinals 0 to 4 to 1 to 5 in
 * order. Unset entries stay 0.
 */
package app.card;

import app.model.StatusType;

public abstract class StatusSwitchMaps {
    public static final int[] $SwitchMap$app$model$StatusType;
    public static final int[] $SwitchMap$app$card$NotificationChannel;

    // each array maps an enum ordinal to its case label
    static {
        int[] statusMap = new int[StatusType.values().length];
        statusMap[2] = 1;
        statusMap[0] = 2;
        statusMap[1] = 3;
        statusMap[3] = 4;
        statusMap[4] = 5;
        $SwitchMap$app$model$StatusType = statusMap;
        int[] channelMap = new int[NotificationChannel.values().length];
        channelMap[0] = 1;
        channelMap[1] = 2;
        channelMap[2] = 3;
        channelMap[3] = 4;
        channelMap[4] = 5;
        $SwitchMap$app$card$NotificationChannel = channelMap;
    }
}
