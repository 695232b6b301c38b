/*
 * Empty interface with no methods, so implementing it adds nothing.
 */
package app.imagecrop;

public interface CropEvents {
}
