package app.schema;

import D.T_2;
import di.C_2;

public abstract class DesksConfigType {
   /**
    * Created when this class initializes; every reader sees the same object.
    */
   public static final T_2 type = new T_2("DesksConfig", C_2.s);
}
