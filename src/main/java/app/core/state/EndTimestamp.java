/*
 * Marker subclass that gets its wall-clock creation time from Timestamped.
 */
package app.core.state;

public final class EndTimestamp extends Timestamped {
}
