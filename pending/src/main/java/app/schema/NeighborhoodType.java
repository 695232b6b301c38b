package app.schema;

import D.T_2;
import di.C_2;

public abstract class NeighborhoodType {
   /**
    * Static final; built once when NeighborhoodType initializes.
    */
   public static final T_2 type = new T_2("Neighborhood", C_2.s);
}
