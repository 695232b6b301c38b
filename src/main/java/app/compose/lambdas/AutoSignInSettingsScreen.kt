/*
 * Builds the background check-in settings section as an uppercase header followed by one row per
 * visible enablement from the observed settings state. The LiveData is read through
 * observeAsState, so each new state posted to it recomposes the list. Each row's tap is forwarded
 * unchanged through onClick.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.autosignin.tasks.AutoSignInSettingsState
import com.mireno.app.R
import com.mireno.app.ui.models.AutoCheckInEnablement
import theme.AppFonts
import java.util.Locale

@Composable
fun AutoSignInSettingsScreen(
    data: MutableLiveData<AutoSignInSettingsState>, color:Int, onClick: (AutoCheckInEnablement) -> Unit
){
    // This is null until the LiveData holds a value, and in that case only the header is drawn.
    val viewData: AutoSignInSettingsState? = data.observeAsState().value
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Locale.ROOT keeps the uppercasing independent of the device locale, so letters such as i
        // map the same way on every device.
        Text(
            text = stringResource(id = R.string.BACKGROUND_CHECK_IN).uppercase(Locale.ROOT),
            modifier = Modifier.align(Alignment.Start).padding(
                start = dimensionResource(R.dimen.padding_default),
                top = dimensionResource(R.dimen.padding_default),
                bottom = dimensionResource(R.dimen.padding_default)
            ),
            color = colorResource(id = R.color.colorGrey200),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Enablements whose isVisible() is false get no row. The rest keep the order in which
        // the enablement map holds them.
        viewData?.let { it ->
            it.enablementMap.values.toList().forEach { enablement ->
                if(enablement.isVisible()){
                    // Every row gets the same color and onClick. One callback therefore serves the
                    // whole list and receives whichever enablement was tapped.
                    AutoSignInSettingsEnablementRow(enablement, color, onClick)
                }
            }
        }
    }

}
