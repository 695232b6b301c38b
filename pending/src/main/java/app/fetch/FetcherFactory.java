/*
 * Builds a Fetcher from a data object and the request context it will use.
 */
package app.fetch;

import app.imaging.request.RequestContext;

public interface FetcherFactory {
   Fetcher create(Object data, RequestContext request);
}
