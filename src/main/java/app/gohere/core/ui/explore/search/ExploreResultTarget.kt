package app.gohere.core.ui.explore.search

import app.gohere.core.model.Place

/**
 * The place picked in the explore search, handed to the explore screen.
 */
data class ExploreResultTarget(val data: Place)
