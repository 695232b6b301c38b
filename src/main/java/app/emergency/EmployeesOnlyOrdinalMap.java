package app.emergency;

public abstract class EmployeesOnlyOrdinalMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$emergency$RecipientOption;

    static {
        // Slots left unset stay 0. RecipientOption needs at least three values, or the writes
        // below throw during class initialization.
        int[] ordinals = new int[AudienceType.values().length];
        // NoSuchFieldError is caught so the map still builds if a constant is missing at run time.
        try {
            AudienceType option = AudienceType.EMPLOYEES_ONLY;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AudienceType option = AudienceType.EMPLOYEES_ONLY;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AudienceType option = AudienceType.EMPLOYEES_ONLY;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$emergency$RecipientOption = ordinals;
    }
}
