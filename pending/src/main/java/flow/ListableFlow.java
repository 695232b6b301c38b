/*
 * A flow that can also report its current values as a list.
 */
package flow;

import java.util.List;

public interface ListableFlow extends ActionHandler {
    List getValues();
}
