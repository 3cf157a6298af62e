/*
 * Robolectric tests that drive the app's screens against a local backend stub: a refused
 * second-factor code, the dashboard tour's four steps, and the home drawer's groups, walkthrough
 * settings and sign-out. Before each test the stub is started and its URL is published in the
 * backend.url system property. After each test the stub is stopped, the property cleared and
 * Koin's global context stopped, so tests share no server or container. Each screen is built from
 * the intent the previous screen started, with settle called between steps. views and texts
 * flatten a view tree for lookups by text, and userInfo asks the stub whether an access token is
 * still accepted.
 */
package com.ixrilix

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.GravityCompat
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenResponse
import com.ixrilix.modules.login.views.activities.MFAActivity
import com.ixrilix.modules.walkthrough.ui.activities.WalkThroughActivity
import garteto.AddressSuccessEvent
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.DrugPriceFetcher
import garteto.WalkThroughActivityBinding
import io.ktor.client.request.HttpSendPipeline
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The second factor's refusal, and the home screen's drawer: its groups and the sign-out. */
@RunWith(RobolectricTestRunner::class)
class HomeDrawerTest {
    /**
     * Base URL of this test's stub, kept so userInfo reaches the same server the app was pointed
     * at.
     */
    private lateinit var backend: String

    @Before
    fun start() {
        // The value BackendStub.start returns becomes the URL's port.
        backend = "http://127.0.0.1:" + BackendStub.start(0)
        // Set before the test body runs, so it is in place when the first activity is built.
        System.setProperty("backend.url", backend)
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Stopping Koin here means the next test's setup does not meet a container that still
        // holds this test's objects.
        GlobalContext.stopKoin()
    }

    @Test
    fun aWrongCodeIsRefusedOnTheCodeField() {
        val mfa = secondFactor()
        val code = sentCode(mfa)
        // Makes a wrong code by raising the last digit of the sent code by one, wrapping 9 to 0: a
        // code ending in 7 is sent ending in 8, and one ending in 9 is sent ending in 0.
        // code.last() - '0' gives the digit as an Int, and String + Int appends it.
        verify(mfa, code.dropLast(1) + ((code.last() - '0' + 1) % 10))
        settle(15)
        // No next activity is started: the refused code keeps the user on the second-factor
        // screen.
        assertEquals(null, shadowOf(mfa).nextStartedActivity)
        val field = mfa.findViewById<IxriLixTextInputEditText>(R.id.enter_code)
        // The refusal also empties the code field.
        assertEquals("", field.getText())
        // The field shows its error as a toast.
        assertEquals("The code you entered is incorrect or has expired. Please try again.",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
    }

    @Test
    fun closingTheFirstWalkthroughStoresTheMembersPrescriptions() {
        val home = signedInHome()
        // Null before the tour, so the size check at the end shows that closing the tour is what
        // stored the list.
        assertEquals(null, IxriLix.getInstance().savedList)
        // The dashboard's tour: its four steps, each taken with Got it; the last one's close stores the member's list.
        for (page in listOf("1/4", "2/4", "3/4", "4/4")) {
            var step: List<String> = emptyList()
            var n = 0
            // Re-reads the window's texts, calling settle(1) between reads, until the step label
            // such as 2/4 shows or 100 tries pass; && stops n from counting once the label is
            // found.
            while (page !in step && n++ < 100) {
                step = texts(home.window.decorView)
                if (page !in step) settle(1)
            }
            // The message lists the texts last seen, so a failure shows which step was on screen
            // instead.
            assertTrue(step.toString(), page in step)
            // Takes the last Got it in the pre-order walk of views, so if several views carry that
            // text, the one reached latest in the walk is tapped.
            views(home.window.decorView).filterIsInstance<TextView>().last { it.text.toString() == home.getString(R.string.got_it) }.performClick()
            settle(5)
        }
        settle(15)
        // The tour is recorded as shown under has_fired_DASHBOARD in the feature-flag preferences.
        assertTrue(garteto.FeatureFlagsProvider.getInstance().preferences.getBoolean("has_fired_DASHBOARD", false))
        assertEquals(4, IxriLix.getInstance().savedList!!.size)
    }

    @Test
    fun theDrawerShowsItsGroupsAndSignOutEndsTheSession() {
        val mfa = secondFactor()
        verify(mfa, sentCode(mfa))
        // Built from the intent the second-factor screen started after the right code was sent.
        val home = Robolectric.buildActivity(HomeActivity::class.java, started(mfa)).setup().get()
        settle(30)
        // Reads the access token out of the login view model's success state; if the state is not
        // a success event carrying a token response, a cast or a !! throws here and the test fails
        // before the drawer is opened.
        val token = (((mfa.viewModel.mutableLoginState.value as AddressSuccessEvent).data as GetAuthRefreshTokenResponse).data!!.oktaTokenResponse!!.accessToken)!!
        // 200 shows the token is accepted before sign-out, so the 401 at the end is caused by the
        // sign-out.
        assertEquals(200, userInfo(token))

        // Unanimated: Robolectric draws no frames to run the slide.
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        settle(5)
        // The drawer menu is the fragment tagged hamburger; the cast fails if that tag holds
        // another type.
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        assertTrue(drawer.isDrawerOpen())
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        // The group headers must match these four strings in this order.
        assertEquals(listOf(R.string.h_group_my_prescriptions, R.string.h_group_benefit_highlights, R.string.h_group_account_information_and_settings, R.string.h_group_other_resources).map(home::getString), groups)

        // The walkthrough settings' switches name their tours.
        drawerChild(home, R.string.h_group_account_information_and_settings, R.string.h_child_account_and_settings_walk_through_settings)
        // The walkthrough settings screen, built from the intent the drawer row started.
        val tours = Robolectric.buildActivity(WalkThroughActivity::class.java, started(home)).setup().get().rootBinding as WalkThroughActivityBinding
        assertEquals(listOf("All tours", "Dashboard", "Prescriptions", "Drug price check", "Pharmacy locator", "Medicine chest", "Manage profile", "Vaccines", "Main menu"),
            listOf(tours.selectAllSwitch, tours.dashboardSwitch, tours.prescriptionSwitch, tours.drugPriceCheckSwitch, tours.pharmacyLocatorSwitch,
                tours.medicineChestSwitch, tours.manageProfileSwitch, tours.vaccineSwitch, tours.otherSwitch).map { it.text.toString() })
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        settle(5)

        // Group and child indices are looked up by their labels, so the sign-out row is found
        // wherever it sits in the menu.
        val group = groups.indexOf(home.getString(R.string.h_group_account_information_and_settings))
        val child = drawer.drawerAdapterModel!!.drawerListChild!![groups[group]]!!.indexOf(home.getString(R.string.h_child_account_and_settings_sign_out))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        // Children of a collapsed group have no flat list position, so the group is expanded
        // first.
        list.expandGroup(group)
        settle(2)
        // Converts group and child to the list's flat position, which counts the rows of expanded
        // groups above. With only group 2 expanded, groups take positions 0, 1 and 2 and its
        // children follow at 3, 4, 5 and 6, so child 3 is at position 6.
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        // getChildAt counts only the rows on screen, hence the offset by firstVisiblePosition; if
        // no such row is laid out, the list itself is passed as the clicked view.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        settle(2)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the sign-out dialog starts the launcher.
        assertEquals(LaunchComposeActivity::class.java.name, started(home).component!!.className)
        // The stub now refuses the same token.
        assertEquals(401, userInfo(token))

        // Signed in again: the requests carry the sign-in's request id once, as after the first sign-in.
        val ids = mutableListOf<Int>()
        // For each request the drug price client sends with an X-REQUEST-ID header, records how
        // many values the header carries. The interceptor is installed before the second sign-in,
        // so it sees that sign-in's requests.
        GlobalContext.get().get<DrugPriceFetcher>().client.sendPipeline.intercept(HttpSendPipeline.Before) { context.headers.getAll("X-REQUEST-ID")?.let { ids += it.size } }
        signedInHome()
        // Each request that carried the header carried exactly one value; if no request carried
        // it, the set is empty and the assertion fails too.
        assertEquals(setOf(1), ids.toSet())
    }

    /**
     * Pre-order walk: the view itself, then each child's subtree in child order.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Reading responseCode sends the request and returns the stub's HTTP status for this bearer
     * token.
     */
    private fun userInfo(token: String) = (URL("$backend/api/auth/v1/userinfo").openConnection() as HttpURLConnection)
        .apply { setRequestProperty("Authorization", "Bearer $token") }.responseCode
}
