/*
 * Base for list entries carrying a GroupItemType status fixed at construction.
 */
package app.ui.employees;

public abstract class StatefulItem {
    public final GroupItemType status;

    public StatefulItem(GroupItemType status) {
        this.status = status;
    }
}
