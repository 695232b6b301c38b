package app.core4;

import android.graphics.Color;
import android.graphics.Shader;

import java.lang.reflect.Field;

/** Reflection helpers for reading a Shader's colors. */
public abstract class ShaderColorReader {

    /** Reads the shader's colors through the long-color field when given, else through the int-color field;
     * null when the field is not accessible. */
    public static int[] readShaderColors(Shader shader, Field intColorsField, Field longColorsField) {

        // With no long-color field, the int array is returned as stored, which may be null.
        if (longColorsField == null) {
            try {
                return (int[]) intColorsField.get(shader);
            } catch (IllegalAccessException e) {
                return null;
            }
        }

        try {
            long[] longColors = (long[]) longColorsField.get(shader);
            // A null long array gives an empty result rather than null.
            int[] out = new int[longColors != null ? longColors.length : 0];
            for (int i = 0; i < out.length; i++) {
                long longC = longColors[i];
                // Each packed long color is reduced to one 32-bit ARGB int built from its four
                // channels.
                float alpha = Color.alpha(longC);
                float red = Color.red(longC);
                float green = Color.green(longC);
                float blue = Color.blue(longC);
                int c32 = Color.argb(alpha, red, green, blue);
                out[i] = c32;
            }
            return out;
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
