package app.schema;

import D.T_2;
import di.C_2;

public abstract class DesksLocationType {
   /**
    * Created on first class access; the same object is used thereafter.
    */
   public static final T_2 type = new T_2("DesksLocation", C_2.s);
}
