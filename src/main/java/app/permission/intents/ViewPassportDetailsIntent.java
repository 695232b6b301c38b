/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class ViewPassportDetailsIntent extends PermissionIntent {
    public final static ViewPassportDetailsIntent INSTANCE = new ViewPassportDetailsIntent();
}
