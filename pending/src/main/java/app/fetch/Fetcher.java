/*
 * Declares the single fetch method that DrawableFetcher and FileFetcher implement, returning an
 * untyped result.
 */
package app.fetch;

import app.tasks4.Continuation;

public interface Fetcher {
   Object fetch(Continuation continuation);
}
