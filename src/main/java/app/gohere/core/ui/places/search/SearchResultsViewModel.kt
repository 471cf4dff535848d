/*
 * Exposes two LiveData streams for the search results screen: the signed-in user's first name
 * wrapped in a Resource, and a location wrapped in an Event. Both flows run only once their
 * LiveData becomes active.
 */
package app.gohere.core.ui.places.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.gohere.core.CoreConfig
import app.gohere.core.model.Resource
import app.gohere.core.model.User
import app.gohere.core.repositories.LocationRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SearchResultsViewModel(
    private val coreConfig: CoreConfig,
    userRepository: UserRepository,
    locationRepository: LocationRepository,
) : ViewModel() {

  /**
   * Null users are filtered out, so nothing is emitted until a user exists. Because catch comes
   * after map, any upstream error turns into one Failure and the stream then ends.
   */
  val userState = userRepository.observeUser()
      .filterNotNull()
      .map<User, Resource<String>> { Resource.Success(it.firstName) }
      .catch { emit(Resource.Failure(it)) }
      .asLiveData()

  // Falls back to the configured location when the current one can't be determined
  val locationState = flow { emit(locationRepository.currentLocation().getOrNull() ?: coreConfig.getFallbackLatLng()) }
      .map { Event(it) }
      .asLiveData()
}
