package app.beacon

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * The device's Bluetooth adapter, looked up through the scanner's application context (null
 * without Bluetooth).
 */
class BluetoothAdapterLookup(private val scanner: BeaconScanner) : () -> BluetoothAdapter? {
    override fun invoke(): BluetoothAdapter? {
        val manager = scanner.context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter
    }
}
