/*
 * User calls: batch connection statuses, fetching a user, the welcome text, a profile update with
 * named fields plus an image part, account deletion and friend suggestions. User ids are strings
 * placed into the path.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.ConnectionStatusesDto;
import app.gohere.core.network.model.UserExtendedDto;
import app.gohere.core.network.model.WelcomeTextDto;
import app.gohere.core.network.model.request.DtoSuggestFriends;
import app.gohere.core.network.model.response.DtoFriendsSuggestions;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.y;

import retrofit2.J;
import retrofit2.http.s;

public interface UserApi {
    /**
     * Duplicates ConnectionApi.getConnectionStatuses exactly: same path, field name and result
     * type.
     */
    @retrofit2.http.e
    @retrofit2.http.o("users/{own_id}/connections/statuses/")
    Object getConnectionStatuses(@s("own_id") String ownId, @retrofit2.http.c("user_ids") List<String> userIds, Continuation<? super List<ConnectionStatusesDto>> continuation);

    @retrofit2.http.f("users/{id}/")
    Object getUser(@s("id") String id, Continuation<? super UserExtendedDto> continuation);

    /**
     * This is the only path in this interface without a trailing slash.
     */
    @retrofit2.http.f("users/welcome")
    Object getWelcomeText(Continuation<? super WelcomeTextDto> continuation);

    /**
     * Each value goes under its own name, with profile.* names for profile values. isPrivate is a
     * boxed Boolean, so every argument, including the image part, can be null.
     */
    @retrofit2.http.l
    @retrofit2.http.n("users/{ownId}/")
    Object updateUser(@s("ownId") String ownId, @retrofit2.http.q("first_name") String firstName, @retrofit2.http.q("last_name") String lastName, @retrofit2.http.q("profile.hometown") String hometown, @retrofit2.http.q("email") String email, @retrofit2.http.q("profile.is_private") Boolean isPrivate, @retrofit2.http.q("profile.biography") String biography, @retrofit2.http.q y.c imagePart, Continuation<? super UserExtendedDto> continuation);

    /**
     * Typed as retrofit2.J wrapping kotlin.J, like the other delete calls.
     */
    @retrofit2.http.b("users/{userId}/")
    Object deleteUser(@s("userId") String userId, Continuation<? super J<kotlin.J>> continuation);

    @retrofit2.http.o("users/suggest-friends/")
    Object suggestFriends(@retrofit2.http.a DtoSuggestFriends dtoSuggestFriends, Continuation<? super DtoFriendsSuggestions> continuation);
}
