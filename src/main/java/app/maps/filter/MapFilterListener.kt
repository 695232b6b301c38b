package app.maps.filter

import app.autosignin.adapter.ItemListener
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel

/**
 * Listener of the map toolbar's chip row: VisitorSheetViewHolder's filter rows hand a tapped chip to [viewModel].
 */
internal class MapFilterListener(val viewModel: MapToolbarComponentViewModel) : ItemListener
