/*
 * Handles a change of sort option on the features screen. It records the chosen position in
 * SortState and flags whether it is the default sort. It also saves the position under
 * "last_sort_by_action" when preferences and an editor are available. Then, for each registered
 * sort listener, it scrolls the list to the top, resets it and asks its presenter to reload.
 * Persisting is skipped silently when preferences are missing, but the listeners are still
 * updated.
 */
package app.features.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import app.tasks2.DisposableHolder;

import allfeatures.AllFeaturesFragment;
import allfeatures.AllFeaturesPresenter;
import prefs.FeaturesPreferences;
import sortlisteners.SortChangeListener;

public final class SortSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SortState sortState;
    public final FeaturesListFragment fragment;

    public SortSelectionListener(FeaturesListFragment featuresFragment, SortState sortState) {
        this.fragment = featuresFragment;
        this.sortState = sortState;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        this.sortState.selectedPosition = i;
        FeaturesListFragment featuresFragment = this.fragment;
        // Only position 0 counts as the default sort. For example, selecting position 2 stores 2
        // and sets isDefaultSort to false.
        featuresFragment.isDefaultSort = i == 0;
        if (FeaturesPreferences.getInstance() != null) {
            SharedPreferences.Editor editor = FeaturesPreferences.getInstance().editor;
            if (editor != null) {
                // apply() writes the change in the background without blocking the calling thread.
                editor.putInt("last_sort_by_action", i);
                editor.apply();
            }
        }
        featuresFragment.isDefaultSort.getClass();
        // Every listener is cast to AllFeaturesFragment, so each registered listener must be one
        // or the loop throws ClassCastException.
        for (SortChangeListener listener : (ArrayList<SortChangeListener>) featuresFragment.sortListeners) {
            AllFeaturesFragment allFeaturesFragment = (AllFeaturesFragment) listener;
            ListView listView = allFeaturesFragment.listView;
            if (listView != null) {
                // Scrolling to the top happens before the reset and reload, so the new ordering is
                // shown from its first item.
                listView.smoothScrollToPosition(0);
            }
            allFeaturesFragment.resetList();
            DisposableHolder baseTaskRef = allFeaturesFragment.presenter;
            // With no presenter, the list is scrolled and reset but no reload is requested.
            if (baseTaskRef != null) {
                ((AllFeaturesPresenter) baseTaskRef).reloadFeatures();
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
