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
  Column(
    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Row(modifier = Modifier.fillMaxWidth()) {
      // The toolbar's back action calls the caller's actions callback.
      Toolbar(
        title = stringResource(2132017478),
        titleSize = 16.sp,
        containerColor = colorResource(2131099745),
        onNavigate = actions
      )
    }
    Row(modifier = Modifier.fillMaxWidth()) {
      Text(
        text = stringResource(2132017476),
        modifier = Modifier.padding(dimensionResource(2131166483)),
        color = colorResource(2131099745),
        fontSize = 12.sp,
        fontFamily = AppFonts.fontFamily(),
        maxLines = 4
      )
    }
    // Draws one row per deployment. An empty list leaves only the toolbar and description.
    for (deployment in state.deployments) {
      Row(
        modifier = Modifier
          .padding(
            start = dimensionResource(2131166483),
            top = dimensionResource(2131166483),
            end = dimensionResource(2131166483)
          )
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // weight(1f) gives the name the leftover width so the switch is never pushed off. Long
        // names are cut to one line with an ellipsis.
        Text(
          text = deployment.name,
          modifier = Modifier.weight(1f),
          color = colorResource(2131099745),
          fontSize = 16.sp,
          fontFamily = AppFonts.fontFamily(),
          textAlign = TextAlign.Start,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )
        // The new checked value is ignored and the whole deployment is passed on. The switch keeps
        // showing isGreen until the state is replaced.
        Switch(
          checked = deployment.isGreen,
          onCheckedChange = { onToggle(deployment) },
          modifier = Modifier.padding(start = dimensionResource(2131166483)),
          colors = SwitchDefaults.colors(
            checkedThumbColor = Color.Green,
            checkedTrackColor = colorResource(2131099716),
            checkedBorderColor = colorResource(2131099744),
            uncheckedThumbColor = Color.Blue,
            uncheckedTrackColor = colorResource(2131099716),
            uncheckedBorderColor = colorResource(2131099744)
          )
        )
      }
    }
  }
}
