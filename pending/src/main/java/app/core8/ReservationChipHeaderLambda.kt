/*
 * Composable lambda that draws a chip header from a captured record: the record's label string
 * resource, upper-cased, padded and styled bold in the colour resource named by the record's
 * weight value. Apart from the composer and change flags, all of its input comes from that record.
 */
package app.core8

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.card.DatedRecord
import java.util.Locale
import kotlin.jvm.internal.Lambda

internal class ReservationChipHeaderLambda(private val labelProvider: DatedRecord) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(restartGroup: Composer?, changed: Int) {
        // Skips the body only when the masked flags equal 2 and the composer allows skipping; for
        // example, changed 6 gives 6 and 0xb = 2 and may skip, while changed 1 gives 1 and draws.
        if ((changed and 0xb) == 2 && restartGroup!!.skipping) {
            restartGroup!!.skipToGroupEnd()
        } else {

            BasicText(
                text = stringResource(labelProvider.labelRes).uppercase(
                    Locale.ROOT),
                modifier = Modifier.padding(horizontal = 8.dp,
                    vertical = 4.dp
                ),
                style = MaterialTheme.typography.labelMedium.copy(color = colorResource(
                    labelProvider.weight), fontWeight = FontWeight.Bold))
        }
    }
}
