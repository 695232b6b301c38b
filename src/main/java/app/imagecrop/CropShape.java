/*
 * Two crop outline shapes; CropShapeSwitchMaps maps OVAL to 1 and RECTANGLE to 2.
 */
package app.imagecrop;

public enum CropShape {
    RECTANGLE,
    OVAL
}
