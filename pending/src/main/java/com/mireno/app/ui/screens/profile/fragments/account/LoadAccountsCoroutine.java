package com.mireno.app.ui.screens.profile.fragments.account;

import Hj.C_2;

import U5.V5_2;

import app.account.EnvoyAccountManager;
import app.account.SessionManager2;
import app.account.DeleteAccountType;

import app.threads.ThreadCaptureLambda;

import androidx.lifecycle.ViewModelKt;

public final class LoadAccountsCoroutine extends ii.i implements pi.n_2 {
  public final ManageAccountsViewModel model;
  public final int displayType;

  public LoadAccountsCoroutine(final ManageAccountsViewModel model, final int displayType, gi.d continuation) {
    // The 2 matches the two arguments that invoke takes.
    super(2, continuation);
    this.model = model;
    this.displayType = displayType;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    hi.a_2 coroutineSuspended = hi.a_2.COROUTINE_SUSPENDED;
    V5_2.b($result);

    // Get the current account index
    int currentAccountPosition = ((SessionManager2) model.userManager).getCurrentAccountIndex();

    // Runs after the index is read, so onFailure and onSuccess get the position from before this
    // switch.
    model.switchAccount(displayType, null);

    // Reload the accounts data
    C_2 scope = ViewModelKt.getViewModelScope(model);
    DeleteAccountType type = DeleteAccountType.ACCOUNTS;

    ManageAccountsDispatchLambda onStart = new ManageAccountsDispatchLambda(model, 0);
    ThreadCaptureLambda onFailure = new ThreadCaptureLambda(model, currentAccountPosition, 3);
    ManageAccountsIndexedLambda onSuccess = new ManageAccountsIndexedLambda(model, currentAccountPosition, 0);

    EnvoyAccountManager.request(model.accountRepository, scope, type, null, null,
        null, onStart, onFailure, onSuccess, 20);

    // Completes in a single step; coroutineSuspended is never returned.
    return ci.z_2.a;
  }

  @Override
  public final gi.d create(Object value, gi.d continuation) {
    return (gi.d)(new LoadAccountsCoroutine(this.model, this.displayType, continuation));
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Each call gets a fresh instance, so no state carries over between invocations; p1 must be a
    // C_2.
    LoadAccountsCoroutine coroutine = (LoadAccountsCoroutine) create((C_2) p1, (gi.d) p2);
    ci.z_2 unit = ci.z_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

}
