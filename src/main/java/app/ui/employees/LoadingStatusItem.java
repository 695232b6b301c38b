/*
 * Loading status entry; the shared INSTANCE carries GroupItemType.LOADING, though the constructor
 * takes any status.
 */
package app.ui.employees;

public final class LoadingStatusItem extends StatefulItem {
    public static final LoadingStatusItem INSTANCE = new LoadingStatusItem(GroupItemType.LOADING);

    public LoadingStatusItem(GroupItemType status) {
        super(status);
    }
}
