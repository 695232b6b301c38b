/*
 * Declares the preference key and false default for crash RSA availability, and wraps such
 * key-default pairs into PreferenceProperty objects.
 */
package crash.config;

import kotlin.Pair;
import preferences.PreferenceProperty;

public abstract class CrashesRsaFeatures {
    public static final Pair rsaAvailability = new Pair("crashes_rsa_availability", Boolean.FALSE);

    public static final PreferenceProperty toRsaFeature(Pair pair) {
        return new PreferenceProperty((String) pair.getFirst(), pair.getSecond(), 1);
    }
}
