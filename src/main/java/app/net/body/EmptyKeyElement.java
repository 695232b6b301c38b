/*
 * Key typed to CoroutineKeyElement. It has no members and is matched by identity against the
 * instance held in CoroutineKeyElement.KEY.
 */
package app.net.body;

import kotlin.coroutines.CoroutineContext;

public final class EmptyKeyElement implements CoroutineContext.Key<CoroutineKeyElement> {
}
