package app.toolbar

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.mireno.app.R

// White progress indicator sized to 90% of the available height
val circularProgressContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    val modifier = Modifier
        .padding(dimensionResource(R.dimen.spacing_minimum))
        .size(maxHeight * 0.9f)
        .align(Alignment.Center)
    CircularProgressIndicator(modifier = modifier, color = Color.White)
}
