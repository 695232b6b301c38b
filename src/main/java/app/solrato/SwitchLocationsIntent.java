/*
 * Stateless CoworkerIntent with no data, reached via INSTANCE.
 */
package app.solrato;

public final class SwitchLocationsIntent extends CoworkerIntent {
    public static final SwitchLocationsIntent INSTANCE = new SwitchLocationsIntent();
}
