package app.schema;

import D.T_2;
import di.C_2;

public abstract class DeskType {
   /**
    * Static final, so the same instance is returned to every reader.
    */
   public static final T_2 type = new T_2("Desk", C_2.s);
}
