package app.schema;

import D.T_2;
import di.C_2;

public abstract class CoordinateType {
   /**
    * Built eagerly at class initialization; every caller sees the same object.
    */
   public static final T_2 type = new T_2("Coordinate", C_2.s);
}
