/*
 * Single-method callback that is handed an AddUserAdapter result to act on.
 */
package app.model;

import app.installations.AddUserAdapter;

public interface ResultHandler
{
    void handleResult(AddUserAdapter activeMessage);
}
