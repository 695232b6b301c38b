package app.schema;

import D.T_2;
import di.C_2;

public abstract class TakeoverType {
   /**
    * Static final field; assigned exactly once when this class is initialized.
    */
   public static final T_2 type = new T_2("Takeover", C_2.s);
}
