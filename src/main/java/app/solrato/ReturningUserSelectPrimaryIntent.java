/*
 * Stateless CoworkerIntent carrying no data, reached through INSTANCE.
 */
package app.solrato;

public final class ReturningUserSelectPrimaryIntent extends CoworkerIntent {
    public static final ReturningUserSelectPrimaryIntent INSTANCE = new ReturningUserSelectPrimaryIntent();
}
