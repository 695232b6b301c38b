package app.core;

import java.util.Date;

/**
 * Callback that is handed a single Date when one is selected.
 */
public interface DateSelectionListener {
    void onDateSelected(Date date);
}
