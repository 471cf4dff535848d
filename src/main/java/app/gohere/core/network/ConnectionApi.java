/*
 * Calls for user connections: paged listing filtered by kind and status, a batch status lookup for
 * many user ids, follow, unfollow, connection update and user search. User ids are strings placed
 * into path segments.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.ConnectionStatusesDto;
import app.gohere.core.network.model.HandleFriendsDto;
import app.gohere.core.network.model.UserSearchResultDto;
import app.gohere.core.network.model.response.DtoConnection;
import app.gohere.core.network.model.response.DtoPagedResponse;

import java.util.List;

import kotlin.J;
import kotlin.coroutines.Continuation;

import retrofit2.http.s;
import retrofit2.http.t;

public interface ConnectionApi {
    /**
     * Paging uses limit and offset. For example, limit 20 with offset 40 starts at the 41st
     * connection, which is the third page of 20.
     */
    @retrofit2.http.f("users/{id}/connections/")
    Object getConnections(@s("id") String id, @t("limit") int limit, @t("offset") int offset, @t("kind") String kind, @t("status") String status, Continuation<? super DtoPagedResponse<DtoConnection>> continuation);

    /**
     * Same path, field name and result type as UserApi.getConnectionStatuses.
     */
    @retrofit2.http.e
    @retrofit2.http.o("users/{own_id}/connections/statuses/")
    Object getConnectionStatuses(@s("own_id") String ownId, @retrofit2.http.c("user_ids") List<String> userIds, Continuation<? super List<ConnectionStatusesDto>> continuation);

    /**
     * The id-from segment comes first in the path and the id-to segment second, matching the
     * argument order.
     */
    @retrofit2.http.o("users/{id-from}/connections/{id-to}/follow/")
    Object followUser(@s("id-from") String fromId, @s("id-to") String toId, Continuation<? super DtoConnection> continuation);

    @retrofit2.http.b("users/{id-from}/connections/{id-to}/")
    Object unfollowUser(@s("id-from") String fromId, @s("id-to") String toId, Continuation<? super retrofit2.J<J>> continuation);

    /**
     * Argument order is the reverse of path order. toUserId comes first but fills the second
     * segment, so callers must pass the to id before the from id.
     */
    @retrofit2.http.p("users/{from-user-id}/connections/{to-user-id}/")
    Object updateConnection(@s("to-user-id") String toUserId, @s("from-user-id") String fromUserId, @retrofit2.http.a HandleFriendsDto handleFriendsDto, Continuation<? super J> continuation);

    @retrofit2.http.f("users/search/")
    Object searchUsers(@t("q") String query, Continuation<? super UserSearchResultDto> continuation);
}
