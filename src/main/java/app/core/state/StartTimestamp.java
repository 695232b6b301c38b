/*
 * Marker subclass that stores its creation time via Timestamped.
 */
package app.core.state;

public final class StartTimestamp extends Timestamped {
}
