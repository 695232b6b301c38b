package app.schema;

import D.T_2;
import di.C_2;

public abstract class ColorPaletteType {
   /**
    * Static final, so one shared instance is built when this class initializes.
    */
   public static final T_2 type = new T_2("ColorPalette", C_2.s);
}
