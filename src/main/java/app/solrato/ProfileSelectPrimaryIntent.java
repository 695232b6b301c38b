/*
 * Fieldless CoworkerIntent, shared through the INSTANCE singleton.
 */
package app.solrato;

public final class ProfileSelectPrimaryIntent extends CoworkerIntent {
    public static final ProfileSelectPrimaryIntent INSTANCE = new ProfileSelectPrimaryIntent();
}
