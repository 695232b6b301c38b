package app.schema;

import D.T_2;
import di.C_2;

public abstract class MutationType {
   /**
    * One instance for the program, created at class initialization.
    */
   public static final T_2 type = new T_2("Mutation", C_2.s);
}
