package app.card;

import app.model.NotificationType;

public abstract class NotificationSwitchMaps {
    public static final int[] $SwitchMap$app$model$NotificationType;

    // maps an enum ordinal to its case label
    static {
        // Sized from values(); ordinals past 2 stay 0 and match no case.
        int[] typeMap = new int[NotificationType.values().length];
        typeMap[2] = 1;
        typeMap[0] = 2;
        typeMap[1] = 3;
        $SwitchMap$app$model$NotificationType = typeMap;
    }
}
