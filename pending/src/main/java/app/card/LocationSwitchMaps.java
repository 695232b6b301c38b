/*
 * Builds lookup tables that turn an enum constant's ordinal into a small 1-based branch number.
 * They are built once, when the class is first initialised. Each table is an int array sized to
 * its enum's value count, so any ordinal is a valid index, and positions never written hold 0.
 * Each table is read through a public static final field, indexed with ordinal().
 */
package app.card;

import app.model.DefaultRecipientGroup;
import app.model.RecipientField;
import app.model.RecipientFilter;
import app.model.RecipientRole;

public abstract class LocationSwitchMaps {
    public static final int[] $SwitchMap$app$model$RecipientFilter;
    public static final int[] $SwitchMap$app$model$RecipientField;
    public static final int[] $SwitchMap$app$model$RecipientRole;
    public static final int[] $SwitchMap$app$card$RecipientLevel;

    // each array maps an enum ordinal to its case label
    static {
        // Filter numbers follow declaration order: ordinal 0 gives 1, up to ordinal 4 giving 5.
        // The writes need at least five constants.
        int[] filterMap = new int[RecipientFilter.values().length];
        filterMap[0] = 1;
        filterMap[1] = 2;
        filterMap[2] = 3;
        filterMap[3] = 4;
        filterMap[4] = 5;
        int[] defaultGroupMap = new int[DefaultRecipientGroup.values().length];
        defaultGroupMap[1] = 1;
        defaultGroupMap[0] = 2;
        defaultGroupMap[2] = 3;
        defaultGroupMap[3] = 4;
        defaultGroupMap[4] = 5;
        defaultGroupMap[6] = 6;
        defaultGroupMap[7] = 7;
        defaultGroupMap[5] = 8;
        defaultGroupMap[8] = 9;
        defaultGroupMap[9] = 10;
        defaultGroupMap[10] = 11;
        $SwitchMap$app$model$RecipientFilter = filterMap;
        // The first two ordinals swap here: ordinal 1 gives 1 and ordinal 0 gives 2, then ordinals
        // 2 to 7 give 3 to 8.
        int[] fieldMap = new int[RecipientField.values().length];
        fieldMap[1] = 1;
        fieldMap[0] = 2;
        fieldMap[2] = 3;
        fieldMap[3] = 4;
        fieldMap[4] = 5;
        fieldMap[5] = 6;
        fieldMap[6] = 7;
        fieldMap[7] = 8;
        $SwitchMap$app$model$RecipientField = fieldMap;
        // Ordinal 2 gives 2 and ordinal 1 gives 3, so a role with ordinal 1 picks the third
        // branch.
        int[] roleMap = new int[RecipientRole.values().length];
        roleMap[0] = 1;
        roleMap[2] = 2;
        roleMap[1] = 3;
        roleMap[3] = 4;
        $SwitchMap$app$model$RecipientRole = roleMap;
        int[] levelMap = new int[RecipientLevel.values().length];
        levelMap[0] = 1;
        levelMap[1] = 2;
        levelMap[2] = 3;
        levelMap[3] = 4;
        int[] locationGroupMap = new int[LocationRecipientGroup.values().length];
        locationGroupMap[0] = 1;
        locationGroupMap[1] = 2;
        locationGroupMap[2] = 3;
        locationGroupMap[3] = 4;
        locationGroupMap[4] = 5;
        locationGroupMap[6] = 6;
        locationGroupMap[5] = 7;
        locationGroupMap[7] = 8;
        locationGroupMap[8] = 9;
        locationGroupMap[9] = 10;
        $SwitchMap$app$card$RecipientLevel = locationGroupMap;
    }
}
