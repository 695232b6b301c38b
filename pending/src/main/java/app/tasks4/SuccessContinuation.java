/*
 * Maps a successful result to the next Task in a chain.
 */
package app.tasks4;

public interface SuccessContinuation {
    Task then(Object obj);
}
