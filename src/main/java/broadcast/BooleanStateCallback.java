/*
 * Takes a single boolean; the type 0 branch of ConfigBroadcastReceiver passes it the
 * invoking-state extra.
 */
package broadcast;

public interface BooleanStateCallback {

    void onStateChanged(boolean state);
}
