/*
 * Supplies a new MutableLiveData holding a default EmployeeSelectedState on each call.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import androidx.lifecycle.MutableLiveData

object DefaultStateSupplier : () -> MutableLiveData<EmployeeSelectedState> {
    override fun invoke() = MutableLiveData(EmployeeSelectedState())
}
