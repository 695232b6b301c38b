package app.garraro

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

/** A coworker row of [EmployeeListAdapter]; its avatar is looked up on first use. */
internal class CoworkerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatarView: Lazy<ImageView> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { view.findViewById(R.id.employee_list_row_avatar) }
}
