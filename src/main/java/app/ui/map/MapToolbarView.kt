/*
 * Inflates the map toolbar layout into itself and styles it once from the entry mode's ordinal.
 * Ordinals 0 and 2 get a transparent, flat background; any other ordinal gets a white, elevated
 * one with the floor picker hidden. Click handlers are held as properties whose setters register
 * the new lambda on the matching view. The remaining methods adjust titles and visibility
 * afterwards.
 */
package app.ui.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mireno.app.R
import app.analytics2.ElementTapped
import app.databinding.MapToolbarBinding

/**
 * MapToolbarView is a ConstraintLayout that holds a back button and a custom search bar.
 */
class MapToolbarView(context: Context, val mapToolbarMode: MapEntryMode) :
  ConstraintLayout(context, null) {

  val binding = MapToolbarBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * The default lambda is never registered, so a view has no click listener until its property is
   * assigned; each assignment replaces the view's previous listener.
   */
  var mapBackButtonClickListener: (View) -> Unit = {}
    set(value) {
      field = value
      binding.mapBackButton.setOnClickListener { value(it) }
    }

  var mapSearchBarTextClickListener: (View) -> Unit = {}
    set(value) {
      field = value
      binding.mapSearchBarText.setOnClickListener { value(it) }
    }

  var mapSearchBarClickListener: (View) -> Unit = {}
    set(value) {
      field = value
      binding.mapSearchBar.setOnClickListener { value(it) }
    }

  var mapFloorClickListener: (View) -> Unit = {}
    set(value) {
      field = value
      binding.mapFloorButton.setOnClickListener { value(it) }
    }

  init {
    when (mapToolbarMode.ordinal) {
      // Only ordinal 0 sets the search text here; the other modes show whatever setSearchBarTitle
      // puts there later.
      0 -> {
        binding.root.setBackgroundColor(context.getColor(android.R.color.transparent))
        binding.root.elevation = 0f
        binding.mapBackButton.visibility = View.VISIBLE
        binding.mapBackButton.setImageResource(R.drawable.ic_clear)
        binding.mapActionButton.visibility = View.GONE
        binding.mapSearchBarText.setTextColor(resources.getColor(R.color.txt_black_primary, null))
        binding.mapSearchBarText.text = context.getString(R.string.maps_search_stadiums)
      }

      // Ordinal 2 hides the back button and shows the action button in its place.
      2 -> {
        binding.root.setBackgroundColor(context.getColor(android.R.color.transparent))
        binding.root.elevation = 0f
        binding.mapBackButton.visibility = View.GONE
        binding.mapActionButton.visibility = View.VISIBLE
        binding.mapSearchBarText.setTextColor(resources.getColor(R.color.txt_white_primary, null))
      }

      else -> {
        binding.root.setBackgroundColor(context.getColor(android.R.color.white))
        binding.root.elevation = resources.getDimension(R.dimen.map_elevation_size)
        binding.mapBackButton.visibility = View.VISIBLE
        binding.mapBackButton.setImageResource(R.drawable.ic_back_arrow_dark)
        binding.mapActionButton.visibility = View.GONE
        binding.mapSearchBarText.setTextColor(resources.getColor(R.color.txt_white_primary, null))
        binding.mapFloorContainer.visibility = View.GONE
      }
    }

    // The analytics tag captures the floor title text as it is at construction; setFloorTitle does
    // not refresh it later.
    binding.mapFloorButton.setTag(
      R.id.map_zoom_button_analytics_tag,
      ElementTapped("floor_picker", binding.floorTitle.text.toString())
    )
  }

  fun setFloorTitle(floorTitle: String) {
    binding.floorTitle.text = floorTitle
  }

  fun setSearchBarTitle(title: String?) {
    // In STANDARD mode the passed title is ignored and the fixed stadium search string is shown
    // instead.
    if (mapToolbarMode != MapEntryMode.STANDARD) {
      binding.mapSearchBarText.text = title
    } else {
      binding.mapSearchBarText.text = context.getText(R.string.maps_search_stadiums)
    }
  }

  fun setFilterRecyclerViewVisibility(shouldShow: Boolean) {
    // GONE rather than INVISIBLE, so the hidden list takes no layout space.
    binding.mapToolbarFilterRecyclerView.visibility = if (shouldShow) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }

  fun setSearchBarVisibility(shouldShow: Boolean) {
    binding.mapSearchBar.visibility = if (shouldShow) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }
}
