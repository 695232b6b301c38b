package app.schema;

import D.T_2;
import di.C_2;

public abstract class LocationType2 {
   /**
    * Named "Location", not the class name; built once on first use.
    */
   public static final T_2 type = new T_2("Location", C_2.s);
}
