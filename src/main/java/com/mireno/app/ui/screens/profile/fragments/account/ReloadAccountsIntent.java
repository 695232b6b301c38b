/*
 * Field-free intent exposed through a static instance; equality is by reference.
 */
package com.mireno.app.ui.screens.profile.fragments.account;

public final class ReloadAccountsIntent extends AccountsIntent {

  public static final ReloadAccountsIntent instance = new ReloadAccountsIntent();

}
