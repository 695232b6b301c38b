package app.emergency;

public abstract class EmployeesOnlyOrdinalMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$emergency$RecipientOption;

    static {
        // Slots left unset stay 0. Each slot is indexed by the constant's ordinal.
        int[] ordinals = new int[AudienceType.values().length];
        // NoSuchFieldError is caught so the map still builds if a constant is missing at run time.
        try {
            AudienceType option = AudienceType.EMPLOYEES_ONLY;
            ordinals[option.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AudienceType option = AudienceType.VISITORS_ONLY;
            ordinals[option.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AudienceType option = AudienceType.EMPLOYEES_AND_VISITORS;
            ordinals[option.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$emergency$RecipientOption = ordinals;
    }
}
