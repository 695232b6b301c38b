/*
 * Supplies the app token that RequestBuilder.build adds as a header when non-null.
 */
package network.request;

public interface AppTokenProvider {
    String getAppToken();
}
