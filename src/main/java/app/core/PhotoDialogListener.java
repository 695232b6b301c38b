package app.core;

/**
 * Callbacks from a photo dialog: a message to show, a cancel, and a confirmed caption.
 */
public interface PhotoDialogListener {
  void showMessage(String message);

  void onCancel();

  void onCaptionConfirmed(String caption);
}
