/*
 * An intent passing a possibly null argument Bundle to the list.
 */
package deliveries

import android.os.Bundle

data class InitializeArgumentsIntent(val extras: Bundle?): DeliveryListIntent()
