package app.schema;

import D.T_2;
import di.C_2;

public abstract class MapEmployeeType {
   /**
    * Built once on first use of MapEmployeeType and reused afterward.
    */
   public static final T_2 type = new T_2("MapEmployee", C_2.s);
}
