/*
 * Subclasses the ZXing barcode scanner capture screen without changing it.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

class CaptureActivity : com.journeyapps.barcodescanner.CaptureActivity()
