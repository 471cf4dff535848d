/*
 * Hosts the profile image fragment in a plain fragment container and is opened from another
 * activity with the result-forwarding flag, so a result set here goes back to the caller of the
 * starting activity. A back-press callback that does nothing is registered, so the system back
 * gesture does not close this screen. Koin lookups are delegated to KoinScopeOwner.KoinHelper for
 * this activity.
 */
package app.gohere.core.ui.authentication.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.gohere.core.databinding.FragmentContainerBinding
import app.gohere.core.di.KoinScopeOwner
import org.koin.core.Koin

class ProfileImageActivity : AppCompatActivity(), KoinScopeOwner {

    companion object {
        fun start(starter: Activity) {
            val intent = Intent(starter, ProfileImageActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            starter.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentContainerBinding.inflate(layoutInflater)
        // Bound to this activity's lifecycle; while enabled it consumes every back press.
        onBackPressedDispatcher.addCallback(this, onBackPressed = ::ignoreBackPress)
        setContentView(binding.root)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit { add<ProfileImageFragment>(binding.fragmentContainer.id) }
    }

    private fun ignoreBackPress(onBackPressedCallback: OnBackPressedCallback) {
        // Do nothing
    }

    override fun getKoin(): Koin {
        return KoinScopeOwner.KoinHelper.getKoin(this)
    }
}
