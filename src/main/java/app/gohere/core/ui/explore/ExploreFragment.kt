/*
 * Shows the explore screen as Compose content inside a fragment, backed by an activity-scoped
 * ExploreViewModel. Play services are checked before the content is built, and the resulting
 * status decides whether GooglePlayServicesWall shows the explore screen. Confirming on the wall
 * runs the check again.
 */
package app.gohere.core.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.ui.common.theme.GohereTheme
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin

class ExploreFragment : Fragment(), KoinScopeOwner {

  /**
   * activityViewModel ties the instance to the host activity, so it outlives this fragment's view
   * and is shared with other fragments of that activity.
   */
  private val viewModel: ExploreViewModel by activityViewModel()

  override fun getKoin(): Koin = KoinScopeOwner.KoinHelper.getKoin(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): ComposeView {
    viewModel.checkPlayServices(requireActivity())
    return content {
      // Collection stops while the lifecycle is below STARTED.
      val uiState by viewModel.screenState.collectAsStateWithLifecycle()

      if (savedInstanceState == null) {
        // Runs only on first creation, not when the fragment's state is restored.
        LaunchedEffect(Unit) { viewModel.restorePreviousRegion() }
      }

      GohereTheme {
        val playServicesStatus = viewModel.getPlayServicesStatus()
        GooglePlayServicesWall(
          status = playServicesStatus,
          onConfirm = { viewModel.checkPlayServices(requireActivity()) },
          content = { ExploreScreenContent(viewModel, uiState) }
        )
      }
    }
  }
}
