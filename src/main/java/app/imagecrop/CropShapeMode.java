/*
 * Four crop shape modes, given case numbers 1 to 4 by CropShapeSwitchMaps.
 */
package app.imagecrop;

public enum CropShapeMode {
    RECTANGLE,
    OVAL,
    RECTANGLE_VERTICAL_ONLY,
    RECTANGLE_HORIZONTAL_ONLY
}
