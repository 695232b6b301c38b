/*
 * Supplies two long clock readings, elapsed realtime and uptime.
 */
package timing;

public interface ClockSource {

    long elapsedRealtime();

    long uptime();
}
