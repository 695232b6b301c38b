/*
 * Empty interface extending TaskViewContract; it declares no members of its own.
 */
package app.callbacks3;

import app.tasks3.TaskViewContract;

public interface FeatureViewContract extends TaskViewContract {
}
