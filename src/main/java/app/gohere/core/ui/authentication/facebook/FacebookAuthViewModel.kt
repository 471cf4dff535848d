/*
 * Drives Facebook sign-in in two stages. setupLoginManager starts the SDK login. Its callback
 * reports cancel or error on authState, or passes the token to loginWithFacebookToken, which logs
 * in to the backend and then syncs Facebook data. An ApiException there emits ConsentRequired.
 * After that, syncFacebookProfile registers the user with the SDK's current token, reports
 * progress on profileState, and ends by emitting Success on authState. Each coroutine is kept in
 * its own Job field, so a second call made while one is active returns without doing anything.
 */
package app.gohere.core.ui.authentication.facebook

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.model.Resource
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.ui.utils.Event
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FacebookAuthViewModel(
    private val authRepository: AuthRepository,
    private val analyticsTracker: AnalyticsListener
) : ViewModel() {

    /**
     * Created on first use without synchronization. The same instance is unregistered and
     * registered again on every setupLoginManager call.
     */
    private val callbackManager by lazy(LazyThreadSafetyMode.NONE) {
        CallbackManager.Factory.create()
    }

    private val mutableAuthState = MutableLiveData<Event<AuthEvent>>()

    val authState: LiveData<Event<AuthEvent>>
        get() = mutableAuthState

    private val mutableProfileState = MutableLiveData<Resource<Unit>>()

    val profileState: LiveData<Resource<Unit>>
        get() = mutableProfileState

    init {
        // If the SDK already holds a token, Success is emitted at construction without calling the
        // backend.
        AccessToken.getCurrentAccessToken()?.token?.let {
            mutableAuthState.value = Event(AuthEvent.Success(it))
        }
    }

    private var loginJob: Job? = null

    private var profileJob: Job? = null

    /**
     * A single callback object, so each registerCallback call passes the same instance.
     */
    private val loginCallback: FacebookCallback<LoginResult> by lazy {
        object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // Recorded before the backend login, so it is set even when that login later
                // fails.
                analyticsTracker.setUserProperty(MixpanelAnalytics.PropertyKey.FACEBOOK_CONNECTED, true)
                loginWithFacebookToken(result.accessToken.token)
            }

            override fun onCancel() {
                mutableAuthState.value = Event(AuthEvent.Cancelled)
            }

            override fun onError(error: FacebookException) {
                mutableAuthState.value = Event(AuthEvent.Error(error))
            }
        }
    }

    fun loginWithFacebookToken(accessToken: String) {
        if (loginJob?.isActive == true) return

        loginJob =
            viewModelScope.launch {
                suspendRunCatching {
                    // getOrThrow turns a failed Result into an exception for suspendRunCatching.
                    // The sync runs only after login succeeds, and Success is emitted only after
                    // both succeed.
                    authRepository.loginWithFacebook(accessToken).getOrThrow()
                    authRepository.syncFacebookData(accessToken).getOrThrow()
                    mutableAuthState.value = Event(AuthEvent.Success(accessToken))
                }.onFailure {
                    // An ApiException from either the login or the sync, even after a successful
                    // login, becomes ConsentRequired. Any other failure is wrapped in a
                    // FacebookException and reported as Error.
                    if (it is ApiException) {
                        mutableAuthState.value = Event(AuthEvent.ConsentRequired)
                    } else {
                        mutableAuthState.value = Event(AuthEvent.Error(FacebookException(it)))
                    }
                }
            }
    }

    fun syncFacebookProfile() {
        if (profileJob?.isActive == true) return
        // Set before the coroutine starts, so observers hide the buttons immediately.
        mutableProfileState.value = Resource.Loading()
        profileJob =
            viewModelScope.launch {
                suspendRunCatching {
                    // With no current SDK token, requireNotNull throws and the flow ends as
                    // Resource.Failure.
                    val accessToken = requireNotNull(AccessToken.getCurrentAccessToken()?.token)
                    authRepository.registerWithFacebook(accessToken).getOrThrow()
                    authRepository.syncFacebookData(accessToken).getOrThrow()
                    // profileState turns Success before authState does, so the sheet's state
                    // settles first.
                    mutableProfileState.value = Resource.Success(Unit)
                    mutableAuthState.value = Event(AuthEvent.Success(accessToken))
                }.onFailure {
                    mutableProfileState.value = Resource.Failure(it)
                }
            }
    }

    fun setupLoginManager(activityResultRegistryOwner: ActivityResultRegistryOwner) {
        // Unregistering first means that calling this again for another login leaves no earlier
        // registration in place.
        LoginManager
            .getInstance()
            .unregisterCallback(callbackManager)
        LoginManager
            .getInstance()
            .registerCallback(callbackManager, loginCallback)
        LoginManager
            .getInstance()
            .logInWithReadPermissions(activityResultRegistryOwner, callbackManager, FACEBOOK_PERMISSIONS)
    }

    companion object {
        /**
         * Read permissions requested by logInWithReadPermissions on every login attempt.
         */
        private val FACEBOOK_PERMISSIONS: Set<String> =
            setOf("public_profile", "email", "user_friends")
    }
}
