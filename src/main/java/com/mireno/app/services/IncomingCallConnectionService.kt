package com.mireno.app.services

import android.telecom.ConnectionService

/**
 * The self-managed telecom service that PhoneAccountRegistrar registers the virtual front desk
 * phone account for. It adds nothing to [ConnectionService]: no code here places or answers calls
 * through telecom.
 */
class IncomingCallConnectionService : ConnectionService()
