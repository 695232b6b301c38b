package app.net.body;

import D.J_2;

/**
 * Marker type with no members, used as CoroutineKeyElement.KEY.
 */
public final class EmptyKeyElement implements J_2 {
}
