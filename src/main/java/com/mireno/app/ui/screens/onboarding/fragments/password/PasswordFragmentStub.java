/*
 * Final class with no fields, methods or constructors beyond the default.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password;

public final class PasswordFragmentStub {
}
