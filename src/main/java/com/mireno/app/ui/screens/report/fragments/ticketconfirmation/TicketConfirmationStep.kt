package com.mireno.app.ui.screens.report.fragments.ticketconfirmation

/** What the ticket confirmation screen shows: the confirmation, or an error. */
enum class TicketConfirmationStep {
    BASE,
    ERROR,
}
