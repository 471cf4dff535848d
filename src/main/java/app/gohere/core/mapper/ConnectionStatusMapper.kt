/*
 * Translates connection status one to one in both directions between the network enum and
 * FriendStatus, so a round trip returns the starting value.
 */
package app.gohere.core.mapper

import app.gohere.core.network.model.ConnectionStatusDto
import app.gohere.core.ui.friends.data.FriendStatus

fun ConnectionStatusDto.toConnectionStatusModel(): FriendStatus =
    when (this) {
        ConnectionStatusDto.PENDING -> FriendStatus.PENDING
        ConnectionStatusDto.ACTIVE -> FriendStatus.ACTIVE
        ConnectionStatusDto.IGNORE -> FriendStatus.IGNORE
        ConnectionStatusDto.BLOCKED -> FriendStatus.BLOCKED
    }

/**
 * Both whens are exhaustive, so a value added to either enum must be mapped in both functions.
 */
fun FriendStatus.toConnectionStatusDto(): ConnectionStatusDto =
    when (this) {
        FriendStatus.PENDING -> ConnectionStatusDto.PENDING
        FriendStatus.ACTIVE -> ConnectionStatusDto.ACTIVE
        FriendStatus.IGNORE -> ConnectionStatusDto.IGNORE
        FriendStatus.BLOCKED -> ConnectionStatusDto.BLOCKED
    }
