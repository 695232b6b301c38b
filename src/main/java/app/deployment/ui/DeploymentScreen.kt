/*
 * Draws a scrollable screen from the observed DeploymentState: a toolbar, a short explanatory
 * text, then one row per deployment with its name and a switch. The composable holds no state of
 * its own. A switch's position comes only from deployment.isGreen, and each tap is reported
 * through onToggle, so a switch moves only after the caller publishes a new state. The toolbar's
 * navigation callback is wired straight to actions.
 */
package app.deployment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import app.toolbar.Toolbar
import com.mireno.app.R
import com.mireno.network.models.Deployment
import theme.AppFonts

@Composable
public fun DeploymentScreen(
  data: LiveData<DeploymentState>,
  onToggle: (Deployment) -> Unit,
  actions: () -> Unit
) {
  // Observes the data while the screen is composed. A null value falls back to the default
  // state, which has no deployments.
  val state: DeploymentState = data.observeAsState().value ?: DeploymentState()
  // verticalScroll lets the content grow past the screen height. Because this is a plain Column,
  // every deployment row is composed at once rather than lazily.
  Column(
    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Row(modifier = Modifier.fillMaxWidth()) {
      // onNavigate is passed the actions callback unchanged, so toolbar navigation is handled
      // entirely by the caller.
      Toolbar(
        title = stringResource(R.string.deployment_screen_title),
        titleSize = 16.sp,
        containerColor = colorResource(R.color.toggle_options_lambda_color),
        onNavigate = actions
      )
    }
    Row(modifier = Modifier.fillMaxWidth()) {
      // maxLines is 4 and no overflow is set, so longer text is clipped after the fourth line
      // without an ellipsis.
      Text(
        text = stringResource(R.string.deployment_screen_text),
        modifier = Modifier.padding(dimensionResource(R.dimen.learn_more_item_lambda_modifier)),
        color = colorResource(R.color.toggle_options_lambda_color),
        fontSize = 12.sp,
        fontFamily = AppFonts.fontFamily(),
        maxLines = 4
      )
    }
    // Rows follow list order. An empty list, as in the default state, leaves only the toolbar and
    // the text.
    for (deployment in state.deployments) {
      Row(
        modifier = Modifier
          .padding(
            start = dimensionResource(R.dimen.learn_more_item_lambda_modifier),
            top = dimensionResource(R.dimen.learn_more_item_lambda_modifier),
            end = dimensionResource(R.dimen.learn_more_item_lambda_modifier)
          )
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // weight(1f) gives the name the width the switch leaves free. A long name is cut to one
        // line with an ellipsis instead of pushing the switch off the row.
        Text(
          text = deployment.name,
          modifier = Modifier.weight(1f),
          color = colorResource(R.color.toggle_options_lambda_color),
          fontSize = 16.sp,
          fontFamily = AppFonts.fontFamily(),
          textAlign = TextAlign.Start,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )
        // Track and border colors are the same whether checked or not, so only the thumb shows the
        // state: green when isGreen is true, blue when it is false.
        Switch(
          checked = deployment.isGreen,
          onCheckedChange = { onToggle(deployment) },
          modifier = Modifier.padding(start = dimensionResource(R.dimen.learn_more_item_lambda_modifier)),
          colors = SwitchDefaults.colors(
            checkedThumbColor = Color.Green,
            checkedTrackColor = colorResource(R.color.deployment_screen_checked_track_color),
            checkedBorderColor = colorResource(R.color.deployment_screen_checked_border_color),
            uncheckedThumbColor = Color.Blue,
            uncheckedTrackColor = colorResource(R.color.deployment_screen_checked_track_color),
            uncheckedBorderColor = colorResource(R.color.deployment_screen_checked_border_color)
          )
        )
      }
    }
  }
}
