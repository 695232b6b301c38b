package app.mapsearch;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class KeyboardHidingScrollConnection implements NestedScrollConnection {

    public final SoftwareKeyboardController softwareKeyboardController;

    public KeyboardHidingScrollConnection(SoftwareKeyboardController softwareKeyboardController) {
        this.softwareKeyboardController = softwareKeyboardController;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        // A null controller skips hiding, and scrolling goes on as usual.
        if (this.softwareKeyboardController != null) {
            this.softwareKeyboardController.hide();
        }
        Offset.Companion companion = Offset.Companion;
        return companion.getZero_F1C5BW0();
    }
}
