/*
 * Marker interface declaring no methods, so implementing it adds no obligations.
 */
package com.mireno.app.ui.screens.profile.fragments.account;

public interface InjectableFragment
{
}
