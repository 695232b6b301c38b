package app.callbacks;

public interface ErrorCallback {
    void onError(Exception e);
}
