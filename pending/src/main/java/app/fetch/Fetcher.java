package app.fetch;

import app.cont.Continuation;

/**
 * fetch returns an untyped Object, so callers must cast the result.
 */
public interface Fetcher {
   Object fetch(Continuation continuation);
}
