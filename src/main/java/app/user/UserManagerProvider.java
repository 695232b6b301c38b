package app.user;

import app.accounts.result.UserManager;

import javax.inject.Provider;

/**
 * Hands out the application's one UserManager on get(). Repositories and view models take this
 * rather than the UserManager itself, so they can be built before anyone has signed in and read
 * the current session when they need it.
 */
public interface UserManagerProvider extends Provider<UserManager> {
}
