package app.schema;

import D.T_2;
import di.C_2;

public abstract class TicketType {
   /**
    * Shared instance built once, when TicketType is first initialized.
    */
   public static final T_2 type = new T_2("Ticket", C_2.s);
}
