/*
 * Stateless intent for a click on the phone number warning, normally shared through INSTANCE.
 */
package app.emergency;

public final class PhoneNumberWarningClickIntent extends EmergencyNotificationIntent {
    public static final PhoneNumberWarningClickIntent INSTANCE = new PhoneNumberWarningClickIntent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PhoneNumberWarningClickIntent;
    }

    @Override
    public final int hashCode() {
        // With no fields, every instance is equal to every other, so all must return this one
        // fixed hash.
        return -798561700;
    }

    @Override
    public final String toString() {
        return "PhoneNumberWarningClickIntent";
    }
}
