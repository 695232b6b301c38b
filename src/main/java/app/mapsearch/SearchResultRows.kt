package app.mapsearch

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R

/**
 * The row of a search half that has run for half a second without an answer: an optional [label],
 * a skeleton result row, the divider band when [divided], then [content].
 */
@Composable
fun LazyItemScope.Loading(divided: Boolean, label: String?, content: @Composable () -> Unit) {
    label?.let { Text(text = it, modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.defaultMargin))) }
    SearchResultSkeletonLambda()
    if (divided) {
        SearchResultDividerLambda()
    }
    content()
}

/** The row between the feature and the employee results: the divider band and [text] under it. */
@Composable
fun LazyItemScope.Preview(context: Context, text: String) {
    SearchResultDividerLambda()
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.defaultMargin), vertical = 8.dp),
        color = Color(context.getColor(R.color.dark_grey)),
        fontSize = 13.sp
    )
}
