package garteto

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.ixrilix.modules.home.views.activities.HomeActivity
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection

/**
 * Function0 whose result depends on kind. The payload must be the type that kind's branch casts
 * to, or invoke throws ClassCastException. Any kind not matched below is handled as an
 * AddPaymentViewModel. Kinds that were renamed library internals live in
 * IndexedThunkLibraryCopies, out of the build.
 */
public class IndexedThunk public constructor(
    public val kind: kotlin.Int,
    public val payload: kotlin.Any?,
) : kotlin.Function0<kotlin.Any?> {

    public override fun invoke(): kotlin.Any? = when (kind) {
        1 -> {
            val container = payload as AccordionItemProp
            container.onClick.invoke()
            kotlin.Unit
        }
        12 -> {
            val c = payload as DeferredValue
            c.compute()
        }
        13 -> {
            val request = payload as SavingsState
            request.populateWidgets()
            var moved = (request.stateHolder().uiState as SavingsUiState).isMid()
            // The dashboard refresh runs only after populateWidgets(), and only when the UI state
            // reports isMid().
            if (moved) {
                ((request.dashboardViewModel as LazyViewModel).value as DashboardViewModel).refresh(false)
            }
            kotlin.Unit
        }
        14 -> {
            val s = payload as ClosableResource
            s.close()
            kotlin.Unit
        }
        15 -> {
            val t = payload as DrawerMenuAdapter
            t.context.resources
        }
        17 -> {
            val callback = payload as PendingCallback
            callback.invoke()
            kotlin.Unit
        }
        18 -> {
            val callback = payload as PendingCallback
            callback.invoke()
            kotlin.Unit
        }
        19 -> {
            val kValueContent = (payload as HomeActivity)
            val flag = HomeActivity.DEFAULT_FLAG
            val binding = (kValueContent.rootBinding as DrawerLayoutBinding)
            HomeDrawerToggle(kValueContent, binding.drawerLayout, kValueContent.toolbar)
        }
        else -> {
            val f = payload as AddPaymentViewModel
            f.getApplication<android.app.Application>().resources
        }
    }
}
