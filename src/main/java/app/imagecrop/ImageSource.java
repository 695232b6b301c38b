/*
 * Two image sources, declared in the order CAMERA, GALLERY.
 */
package app.imagecrop;

public enum ImageSource {
    CAMERA,
    GALLERY
}
