/*
 * Stamps each subclass instance with its construction time.
 */
package app.core.state;

public abstract class Timestamped {
    public final long createdAt;

    public Timestamped() {
        System.nanoTime();
        long epochMillis = System.currentTimeMillis();
        // createdAt holds epoch milliseconds from the wall clock, not the nanoTime reading.
        this.createdAt = epochMillis;
    }
}
