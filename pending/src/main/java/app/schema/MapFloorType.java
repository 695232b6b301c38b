package app.schema;

import D.T_2;
import di.C_2;

public abstract class MapFloorType {
   /**
    * Static final, built once when MapFloorType is initialized.
    */
   public static final T_2 type = new T_2("MapFloor", C_2.s);
}
