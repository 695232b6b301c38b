/*
 * Wraps one BeaconScanner reference in a final field so it can be passed around as a single value.
 */
package app.beacon;

public final class ComponentHolder {

    public final BeaconScanner component;

    public ComponentHolder(BeaconScanner component) {
        this.component = component;
    }
}
