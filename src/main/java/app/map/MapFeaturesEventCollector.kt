/*
 * Turns each MapAction from the view model into a change to featuresLiveData or into a posted load
 * error. Load intents pick one of two view-model loaders depending on the map version history
 * flag. Selection intents decide which MapFeaturesState type to show for a tapped map object, a
 * reservation or an employee. Each state change goes through modify, which builds a new state from
 * the current one and assigns it back. Actions are handled one per emit call, in the order the
 * channel delivers them.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.requireValue
import app.floormap.overlay.EmployeeDeskMapObject
import app.floormap.overlay.UserDeskMapObject
import app.map.LoadingStatus.*
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import com.mireno.data.legacy.models.maps.DeliveryAreaMapFeature
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.ParkingMapFeature
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.data.legacy.models.maps.VisitorAreaMapFeature
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/** Replaces the current state with the result of [transform]. */
private inline fun MutableLiveData<MapFeaturesState>.modify(
    transform: MapFeaturesState.() -> MapFeaturesState,
) {
  // Because LiveData.setValue runs here, this must be called on the main thread. Observers are
  // notified even when the new state equals the old one.
  value = transform(requireValue())
}

/**
 * Holds no state of its own apart from the view model, which owns the job, the repository and the
 * live data that every branch touches.
 */
internal class MapFeaturesEventCollector(
    private val viewModel: MapFeaturesViewModel,
) : FlowCollector<MapAction> {

  override suspend fun emit(value: MapAction) {
    when (value) {
      is LoadMapFeaturesIntent -> {
        val (floor, interval) = value
        // Both loaders receive the same floor and interval; only the map version history flag
        // decides which one runs.
        if (viewModel.featureConfigManager.isMapVersionHistoryEnabled()) {
          viewModel.loadAreaMapFeatures(floor, interval)
        } else {
          viewModel.loadFloorFeatures(floor, interval)
        }
      }
      ResetMapSelectionIntent -> {
        // Clearing the reference after cancelling means a second reset finds no job and does
        // nothing.
        viewModel.currentJob?.cancel()
        viewModel.currentJob = null
      }
      // Clearing goes through the repository with an empty list, not through featuresLiveData
      // directly.
      MapClearRequest -> viewModel.areaMapRepository.publishMapFeatures(emptyList())
      is SelectMapObjectIntent -> {
        // The four values are taken by component order from SelectMapObjectIntent, so their order
        // here must match its declaration.
        val (mapObject, activeInterval, activeAmenityList, activeNeighborhoodList) = value
        val selectedMapFeature = mapObject.feature
        if (selectedMapFeature is DeskMapFeature) {
          when {
            // With version history on, the desk checks take no interval and the desk is read
            // without a null check. With it off, the checks use activeInterval and a null desk
            // throws.
            viewModel.featureConfigManager.isMapVersionHistoryEnabled() -> {
              val desk = selectedMapFeature.desk
              when {
                // The marker's class is checked before the amenity and neighborhood filters. A
                // user or employee desk marker therefore opens a profile even when the desk fails
                // those filters.
                mapObject is UserDeskMapObject -> {
                  viewModel.featuresLiveData.modify { withUserProfileSelected(selectedMapFeature) }
                }
                mapObject is EmployeeDeskMapObject -> {
                  viewModel.featuresLiveData.modify { withCoworkerProfileSelected(selectedMapFeature) }
                }
                // A desk that misses any active amenity or neighborhood leaves the state
                // unchanged, though the analytics event below is still sent.
                viewModel.deskFeatureFactory.hasAllAmenities(desk, activeAmenityList) &&
                    viewModel.deskFeatureFactory.matchesNeighborhood(desk, activeNeighborhoodList) -> {
                  // The first true check wins, so this order sets priority. For example, a desk
                  // that is not free to book but is visible to the user shows as
                  // ANONYMOUS_DESK_SELECTED, even if hasOtherEmployeeEmail would also be true. If
                  // no check is true, the state is left as it was.
                  when {
                    viewModel.deskFeatureFactory.isDeskFreeToBook(selectedMapFeature) -> {
                      viewModel.featuresLiveData.modify {
                        copy(
                          type = AVAILABLE_DESK_SELECTED, activeMapFeature = selectedMapFeature
                        )
                      }
                    }
                    viewModel.deskFeatureFactory.isDeskVisibleToUser(desk) -> {
                      viewModel.featuresLiveData.modify {
                        copy(
                          type = ANONYMOUS_DESK_SELECTED, activeMapFeature = selectedMapFeature
                        )
                      }
                    }
                    viewModel.deskFeatureFactory.hasOtherEmployeeEmail(desk) -> {
                      viewModel.featuresLiveData.modify { withCoworkerProfileSelected(selectedMapFeature) }
                    }
                    viewModel.deskFeatureFactory.isUserReservedDesk(desk) -> {
                      viewModel.featuresLiveData.modify { withUserProfileSelected(selectedMapFeature) }
                    }
                    viewModel.deskFeatureFactory.isDeskAccessibleAndAssignable(desk) -> {
                      viewModel.featuresLiveData.modify {
                        copy(
                          type = INACCESSIBLE_DESK_SELECTED, activeMapFeature = selectedMapFeature
                        )
                      }
                    }
                  }
                }
              }
            }
            else -> {
              when {
                mapObject is UserDeskMapObject -> {
                  viewModel.featuresLiveData.modify { withUserProfileSelected(selectedMapFeature) }
                }
                mapObject is EmployeeDeskMapObject -> {
                  viewModel.featuresLiveData.modify { withCoworkerProfileSelected(selectedMapFeature) }
                }
                else -> {
                  // Throwing here propagates out of emit and stops the collection of further map
                  // actions.
                  val desk = selectedMapFeature.desk ?: error("Selected desk was not found")
                  if (viewModel.deskFeatureFactory.hasAllAmenities(desk, activeAmenityList) &&
                    viewModel.deskFeatureFactory.matchesNeighborhood(
                      desk, activeNeighborhoodList
                    )
                  ) {
                    // Same first-match rule as the version-history branch, but every check is
                    // evaluated for activeInterval.
                    when {
                      viewModel.deskFeatureFactory.isDeskBookableInInterval(desk, activeInterval) -> {
                        viewModel.featuresLiveData.modify {
                          copy(
                            type = AVAILABLE_DESK_SELECTED, activeMapFeature = selectedMapFeature
                          )
                        }
                      }
                      viewModel.deskFeatureFactory.isDeskOwnedByUser(desk, activeInterval) -> {
                        viewModel.featuresLiveData.modify {
                          copy(
                            type = ANONYMOUS_DESK_SELECTED, activeMapFeature = selectedMapFeature
                          )
                        }
                      }
                      viewModel.deskFeatureFactory.hasDifferentEmployeeEmail(desk, activeInterval) -> {
                        viewModel.featuresLiveData.modify { withCoworkerProfileSelected(selectedMapFeature) }
                      }
                      viewModel.deskFeatureFactory.isSameEmployeeEmail(desk, activeInterval) -> {
                        viewModel.featuresLiveData.modify { withUserProfileSelected(selectedMapFeature) }
                      }
                      viewModel.deskFeatureFactory.isDeskInaccessibleAndAssignable(desk, activeInterval) -> {
                        viewModel.featuresLiveData.modify {
                          copy(
                            type = INACCESSIBLE_DESK_SELECTED, activeMapFeature = selectedMapFeature
                          )
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          // Sent for every desk tap, whether or not any branch above changed the state.
          viewModel.analytics.sendTrackEvent("Viewed map_details_desks", "from_screen" to "map")
        } else if (selectedMapFeature is ParkingMapFeature) {
          // No-op
        } else if (selectedMapFeature is RoomMapFeature) {
          // Rooms, visitor areas, delivery areas and points of interest each map straight to one
          // selection type, with no filtering.
          viewModel.featuresLiveData.modify {
            copy(
              type = ROOM_SELECTED, activeMapFeature = selectedMapFeature
            )
          }
        } else if (selectedMapFeature is VisitorAreaMapFeature) {
          viewModel.featuresLiveData.modify {
            copy(
              type = VISITOR_AREA_SELECTED, activeMapFeature = selectedMapFeature
            )
          }
        } else if (selectedMapFeature is DeliveryAreaMapFeature) {
          viewModel.featuresLiveData.modify {
            copy(
              type = DELIVERY_AREA_SELECTED, activeMapFeature = selectedMapFeature
            )
          }
        } else if (selectedMapFeature is PointOfInterestMapFeature) {
          viewModel.featuresLiveData.modify {
            copy(
              type = POINT_OF_INTEREST_SELECTED, activeMapFeature = selectedMapFeature
            )
          }
        } else {
          // A feature class not listed above throws out of emit, which ends the collection.
          throw NoWhenBranchMatchedException()
        }
      }
      is SelectReservationIntent -> {
        val (reservationId, activeInterval) = value
        // A reservation with no matching desk posts an empty StateError instead of changing the
        // selection.
        viewModel.areaMapRepository.findDeskByReservation(reservationId)?.let { selectedMapFeature ->
          val desk = selectedMapFeature.desk
          // Only two outcomes exist here, co-worker or own desk. A desk matching neither leaves
          // the state unchanged without posting an error.
          when {
            viewModel.featureConfigManager.isMapVersionHistoryEnabled() -> {
              when {
                viewModel.deskFeatureFactory.hasOtherEmployeeEmail(desk) -> {
                  viewModel.featuresLiveData.modify {
                    copy(
                      type = COWORKER_DESK_SELECTED, activeMapFeature = selectedMapFeature
                    )
                  }
                }
                viewModel.deskFeatureFactory.isUserReservedDesk(desk) -> {
                  viewModel.featuresLiveData.modify {
                    copy(
                      type = USER_DESK_SELECTED, activeMapFeature = selectedMapFeature
                    )
                  }
                }
              }
            }
            else -> {
              when {
                viewModel.deskFeatureFactory.hasDifferentEmployeeEmail(desk, activeInterval) -> {
                  viewModel.featuresLiveData.modify {
                    copy(
                      type = COWORKER_DESK_SELECTED, activeMapFeature = selectedMapFeature
                    )
                  }
                }
                viewModel.deskFeatureFactory.isSameEmployeeEmail(desk, activeInterval) -> {
                  viewModel.featuresLiveData.modify {
                    copy(
                      type = USER_DESK_SELECTED, activeMapFeature = selectedMapFeature
                    )
                  }
                }
              }
            }
          }
          // Returning Unit keeps the let result non-null, so the elvis branch runs only when no
          // desk was found and not after a successful match.
          Unit
        } ?: viewModel.postLoadError(StateError())
      }
      is SelectEmployeeIntent -> {
        val (employeeId) = value
        // The current employee id is required before the search starts; without it, emit throws
        // even if a matching desk exists.
        val currentEmployeeId = viewModel.userManager.currentUser?.employeeId
            ?: error("${Int::class.javaObjectType} is not found.")
        // Only desks can match, and the first desk in store order wins. A desk matches if its
        // assigned employee is the given one, or if the employee on its first reservation is. For
        // example, a desk whose reservations are [A, B] and which is not assigned to B does not
        // match employee B.
        viewModel.areaMapRepository.mapFeaturesDataStore.features.filter { feature ->
          when (feature) {
            is DeskMapFeature -> {
              val desk = feature.desk
              desk.reservations.firstOrNull()?.employee?.id == employeeId ||
                  desk.assignedEmployee?.id == employeeId
            }
            is ParkingMapFeature -> false
            is RoomMapFeature -> false
            is DeliveryAreaMapFeature -> false
            is VisitorAreaMapFeature -> false
            is PointOfInterestMapFeature -> false
          }
        }.firstOrNull()?.let { selectedFeature ->
          // The current user's own desk opens the user profile, any other desk the co-worker profile
          val transform: MapFeaturesState.() -> MapFeaturesState = if (currentEmployeeId == employeeId) {
            { withUserProfileSelected(selectedFeature) }
          } else {
            { withCoworkerProfileSelected(selectedFeature) }
          }
          // The transform picked above is applied in one modify call, so only a single state
          // update is posted.
          viewModel.featuresLiveData.modify(transform)
        } ?: viewModel.postLoadError(StateError())
      }
      is ActivateReservationIntent -> {
        // A found desk is made active under FEATURES_ACTIVATED whatever its owner. A missing desk
        // posts a StateError carrying two specific message resources, unlike the empty StateError
        // used by the other lookups.
        viewModel.areaMapRepository.findDeskByReservation(value.reservationId)?.let { selectedFeature ->
          viewModel.featuresLiveData.modify {
            copy(
              type = FEATURES_ACTIVATED, activeMapFeature = selectedFeature
            )
          }
        } ?: viewModel.postLoadError(StateError(R.string.load_rooms_continuation_error_2, R.string.desk_sheet_events_job_error))
      }
      is UpdateEmployeeIntent -> {
        // The desk sheet has already saved the employee's new favorite flag (on this same
        // Employee object); the state is posted again so the map redraws its desk markers.
        viewModel.featuresLiveData.modify { copy() }
      }
      else -> {
      }
    }
  }
}
