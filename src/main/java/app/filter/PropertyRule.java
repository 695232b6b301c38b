/*
 * A test on one EventProperty with an int operator and, in mode 1, a list of values. getValues
 * gives a mode-0 rule a new empty list each time, so such a rule matches no value; EventMatcher
 * still passes it when the operator is 1.
 */
package app.filter;

import java.util.ArrayList;
import java.util.List;

public final class PropertyRule {

    public final EventProperty property;

    public final int operator;

    public int mode;

    public ArrayList values;

    public PropertyRule(EventProperty property, int operator) {
        this(property, operator, (byte) 0);
        this.mode = 0;
    }

    public PropertyRule(EventProperty property, int operator, ArrayList values) {
        this(property, operator, (byte) 0);
        this.mode = 1;
        this.values = values;
    }

    /**
     * Sets only property and operator; mode stays 0 and values stays null until a caller assigns
     * them.
     */
    public PropertyRule(EventProperty property, int operator, byte b) {
        this.property = property;
        this.operator = operator;
    }

    public final List getValues() {
        switch (this.mode) {
            case 0:
                return new ArrayList();
            default:
                return this.values;
        }
    }
}
