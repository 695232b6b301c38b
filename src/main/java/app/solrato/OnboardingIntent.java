/*
 * Stateless CoworkerIntent with no fields, used through its INSTANCE.
 */
package app.solrato;

public final class OnboardingIntent extends CoworkerIntent {
    public static final OnboardingIntent INSTANCE = new OnboardingIntent();
}
