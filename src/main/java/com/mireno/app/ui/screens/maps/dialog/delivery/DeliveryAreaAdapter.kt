package com.mireno.app.ui.screens.maps.dialog.delivery

import app.autosignin.adapter.BaseListAdapter

/**
 * The deliveries of the delivery-area sheet: one selectable row (DeliverySheetItem) per delivery
 * waiting in the area. Rows report taps to the sheet through itemListener.
 */
class DeliveryAreaAdapter : BaseListAdapter()
