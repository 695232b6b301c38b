/*
 * Two static tables that translate CropShapeMode and CropShape ordinals into case numbers, built
 * once when the class loads.
 */
package app.imagecrop;

// Lookup tables that map enum ordinals to switch case labels.
public abstract class CropShapeSwitchMaps {
    public static final int[] $SwitchMap$app$imagecrop$CropShapeMode;
    public static final int[] $SwitchMap$app$imagecrop$CropShape;

    static {
        // Case numbers follow the order below, not declaration order: modes ends as [1, 4, 2, 3]
        // by ordinal, so OVAL at ordinal 1 gets 4.
        int[] modes = new int[CropShapeMode.values().length];
        try {
            modes[CropShapeMode.RECTANGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[CropShapeMode.RECTANGLE_VERTICAL_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[CropShapeMode.RECTANGLE_HORIZONTAL_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[CropShapeMode.OVAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$imagecrop$CropShapeMode = modes;
        // Likewise, shapes becomes [2, 1]: RECTANGLE at ordinal 0 maps to 2 and OVAL maps to 1.
        int[] shapes = new int[CropShape.values().length];
        try {
            shapes[CropShape.OVAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapes[CropShape.RECTANGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$imagecrop$CropShape = shapes;
    }
}
