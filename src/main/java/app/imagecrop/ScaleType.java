/*
 * Four scale types, declared from FIT_CENTER to CENTER_INSIDE.
 */
package app.imagecrop;

public enum ScaleType {
    FIT_CENTER,
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE
}
