/*
 * Maps the UI follow direction to the network kind; the plural FOLLOWERS becomes the singular
 * FOLLOWER.
 */
package app.gohere.core.mapper

import app.gohere.core.ui.friends.data.FollowDirection
import app.gohere.core.network.model.ConnectionKindDto

fun FollowDirection.toConnectionKindDto(): ConnectionKindDto =
    when (this) {
        FollowDirection.FOLLOWING -> ConnectionKindDto.FOLLOWING
        FollowDirection.FOLLOWERS -> ConnectionKindDto.FOLLOWER
    }
