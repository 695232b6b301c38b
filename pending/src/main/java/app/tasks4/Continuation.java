/*
 * Maps a completed Task to a value; then() may throw.
 */
package app.tasks4;

public interface Continuation {
    Object then(Task task) throws Exception;
}
