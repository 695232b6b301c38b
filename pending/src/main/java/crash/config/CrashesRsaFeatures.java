package crash.config;

import pairs.Pair2;
import preferences.PreferenceProperty;

public abstract class CrashesRsaFeatures {
    /**
     * Preference key paired with a default of false.
     */
    public static final Pair2 rsaAvailability = new Pair2("crashes_rsa_availability", Boolean.FALSE);

    /**
     * Wraps the pair's key and default in a PreferenceProperty. The trailing 1 is passed as is.
     */
    public static final PreferenceProperty toRsaFeature(Pair2 pair) {
        return new PreferenceProperty((String) pair.first, pair.second, 1);
    }
}
