/*
 * Hosts the authentication flow. On first creation it picks a starting screen from the route
 * extra: the landing fragment, the identification fragment for sign-in or sign-up, or Facebook
 * login setup. The toolbar icon switches between close and back as the fragment back stack
 * changes. Facebook auth events from a lazily resolved view model either finish the activity with
 * RESULT_OK, show a consent sheet, or close it. Callers supply the target and route through
 * createBundle.
 */
package app.gohere.core.ui.authentication

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.gohere.core.AppDrawables
import app.gohere.core.ResourceIds
import app.gohere.core.databinding.ToolbarScrollBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.model.AuthType
import app.gohere.core.ui.authentication.facebook.AuthEvent
import app.gohere.core.ui.authentication.facebook.ConsentBottomSheet
import app.gohere.core.ui.authentication.facebook.FacebookAuthViewModel
import app.gohere.core.ui.authentication.identification.IdentificationFragment
import app.gohere.core.ui.authentication.landing.LandingFragment
import app.gohere.core.ui.utils.observeEvent
import dev.chrisbanes.insetter.applyInsetter
import org.koin.core.Koin

class AuthenticationActivity : AppCompatActivity(), KoinScopeOwner {
    private lateinit var binding: ToolbarScrollBinding

    /**
     * A missing extra gives null, and a null route selects the landing screen.
     */
    private val route: AuthType? by lazy { readRouteExtra() }
    private val target: AuthenticationTarget by lazy { readTargetExtra() }
    /**
     * Resolved on first access through ViewModelInitializer, so the instance comes from this
     * activity's view model store.
     */
    private val facebookViewModel: FacebookAuthViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyFullInsets()
        setupToolbar()
        // Only on a fresh start; after recreation the fragment manager restores its fragments, and
        // adding them again would stack duplicates.
        if (savedInstanceState == null) {
            when (route) {
                null -> showLandingFragment()
                AuthType.SIGN_IN -> showIdentificationFragment(isSignIn = true)
                AuthType.SIGNUP -> showIdentificationFragment(isSignIn = false)
                AuthType.FACEBOOK_AUTHENTICATION -> facebookViewModel.setupLoginManager(this)
            }
        }
        // Registered on every creation, including restores, so events still reach the recreated
        // activity.
        observeFacebookState()
    }

    private fun setupToolbar() {
        binding.loginToolbar.applyToolbarInsets()
        // Back handling pops a stacked fragment if there is one, otherwise it finishes the
        // activity.
        binding.loginToolbar.setNavigationOnClickListener { onBackPressed() }
        val close = AppCompatResources.getDrawable(this, AppDrawables.CLOSE_ICON)
        binding.loginToolbar.navigationIcon = close
        val listener =
            FragmentManager.OnBackStackChangedListener { updateNavigationIcon(close) }
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    // A back arrow once fragments are stacked, otherwise the initial icon.
    private fun updateNavigationIcon(close: Drawable?) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            binding.loginToolbar.navigationIcon = AppCompatResources.getDrawable(this, AppDrawables.BACK_ICON)
        } else {
            binding.loginToolbar.navigationIcon = close
        }
    }

    private fun showFacebookConsent() {
        ConsentBottomSheet().show(supportFragmentManager, FACEBOOK_AUTH_FRAGMENT_TAG)
    }

    private fun observeFacebookState() {
        facebookViewModel.authState.observeEvent(this) { state -> handleAuthEvent(state) }
    }

    /**
     * Only Success sets RESULT_OK, which the result contract reports as true. Error and Idle
     * finish with the default canceled result, which the contract reports as false.
     */
    private fun handleAuthEvent(state: AuthEvent) = when (state) {
        is AuthEvent.Success -> {
            setResult(RESULT_OK)
            supportFinishAfterTransition()
        }

        AuthEvent.ConsentRequired -> showFacebookConsent()
        is AuthEvent.Error, AuthEvent.Idle -> finish()
        // On the landing screen a cancel leaves the user there; the direct Facebook route has no screen beneath.
        AuthEvent.Cancelled -> if (route == AuthType.FACEBOOK_AUTHENTICATION) finish() else Unit
    }

    private fun showLandingFragment() {
        // Uses add rather than replace because the container is empty on first creation; the tag
        // lets the fragment be found later.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(
                ResourceIds.FRAGMENT_CONTAINER,
                LandingFragment::class.java,
                LandingFragment.createArgs(target),
                LANDING_FRAGMENT_TAG
            )
            .commit()
    }

    private fun showIdentificationFragment(isSignIn: Boolean) {
        // With a null route the transaction is pushed under this tag, so the back stack count
        // becomes 1, the toolbar shows the back arrow and back returns to the previous screen.
        // With a direct route nothing is stacked, so back finishes the activity.
        val tag = if (route == null) IDENTIFICATION_FRAGMENT_TAG else null
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(
                ResourceIds.FRAGMENT_CONTAINER,
                IdentificationFragment::class.java,
                IdentificationFragment.createArgs(isSignIn),
                null
            )
            .apply { tag?.let { addToBackStack(it) } }
            .commit()
    }

    /**
     * An absent or unreadable extra falls back to DEFAULT.
     */
    private fun readTargetExtra(): AuthenticationTarget =
        IntentCompat.getParcelableExtra(intent, TARGET_EXTRA, AuthenticationTarget::class.java)
            ?: AuthenticationTarget.DEFAULT

    private fun readRouteExtra(): AuthType? =
        IntentCompat.getParcelableExtra(intent, AUTH_ROUTE_EXTRA, AuthType::class.java)

    override fun getKoin(): Koin = KoinScopeOwner.KoinHelper.getKoin(this)

    companion object {
        const val AUTH_USER_ID_EXTRA = "extra_user_id"
        const val AUTH_ROUTE_EXTRA = "extra_auth_route"
        private const val TARGET_EXTRA = "extra_target"
        private const val LANDING_FRAGMENT_TAG = "LandingLoginFragment"
        private const val IDENTIFICATION_FRAGMENT_TAG = "IdentificationFragment"
        private const val FACEBOOK_AUTH_FRAGMENT_TAG = "FacebookConsentFragment"

        // A null authRoute is stored as a null extra, which readRouteExtra reads back as null,
        // giving the landing screen.
        fun createBundle(config: AuthenticationConfig): Bundle =
            bundleOf(TARGET_EXTRA to config.target, AUTH_ROUTE_EXTRA to config.authRoute)

        fun createUserIntent(userId: String): Intent =
            Intent().putExtra(AUTH_USER_ID_EXTRA, userId)
    }
}

/**
 * Pads the toolbar itself with the inset type chosen by the flags, separately from the root
 * layout's padding.
 */
private fun View.applyToolbarInsets() {
    applyInsetter {
        type(false, false, true) {
            padding()
        }
    }
}

private fun ConstraintLayout.applyFullInsets() = applyInsetter {
    type(
        true, true
    ) {
        padding()
    }
}
