/*
 * The three screen states the view model emits, each rendered by one fragment branch.
 */
package app.gohere.core.ui.profile.own

import app.gohere.core.model.OwnProfile

sealed class ProfileState{
    data object FullscreenLoading : ProfileState()

    data class Data(val data : OwnProfile) : ProfileState()

    data class FullscreenError(val throwable : Throwable): ProfileState()
}
