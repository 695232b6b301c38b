/*
 * A single unit of work that takes no arguments and returns nothing.
 */
package app.dispatch;

public interface Task {
    void run();
}
