package app.passview

import app.home.passview.PassViewState
import app.models.parcelable.Property

/* The getter names under which the pass card (PassViewContainerKt.kt) reads the pass's state and its property. */

internal fun PassViewState.getType() = type

internal fun PassViewState.getExpirationDate() = expirationDate

internal fun PassViewState.getQRCodeUrl() = qrCodeUrl

internal fun PassViewState.getConnectedPropertyList() = connectedPropertyList

internal fun Property.getName() = name

internal fun Property.getAddress() = address
