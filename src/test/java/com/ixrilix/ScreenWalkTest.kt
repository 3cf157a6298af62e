package com.ixrilix

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.views.activities.MFAActivity
import garteto.DrawerMenuFragment
import garteto.PharmacySearchFragment
import garteto.PrescriptionListFragment
import garteto.PrescriptionTabsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.BackendStub
import java.io.File

/**
 * The screens a member reaches from the start on a 360 x 740 dp phone, by touch: each control the walk
 * touches must be on the screen, have a size and take the touch; on each screen no shown control (a
 * clickable view, a text, a picture, a list with rows) is 0 px, in a 0 px parent or off the screen
 * outside what scrolls. Each screen's views are printed with their places and sizes, its picture is
 * written to target/walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    @Before
    fun start() {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        GlobalContext.stopKoin()
    }

    @Test
    fun theScreensFromTheStartFitAPhoneAndTakeTouches() {
        val faults = mutableListOf<String>()
        val launcher = Robolectric.buildActivity(LaunchComposeActivity::class.java).setup().get()
        settle(10)
        faults += laidOut(launcher, "login")
        setText(launcher, "Username", "alex.rivera")
        setText(launcher, "Password", "Sunrise#2024")
        faults += touch(launcher, launcher.getString(R.string.text_sign_in))
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, started(launcher)).setup().get()
        settle(5)
        faults += laidOut(mfa, "mfa")
        faults += touch(mfa.findViewById(R.id.send_token))
        settle(10)
        mfa.findViewById<IxriLixTextInputEditText>(R.id.enter_code).setText(lastCode())
        faults += touch(mfa.findViewById(R.id.send_token))
        garteto.WalkthroughManager.currentStep = 0
        val home = Robolectric.buildActivity(HomeActivity::class.java, started(mfa)).setup().get()
        settle(30)
        faults += skipTour(home)
        faults += laidOut(home, "home")
        assertEquals("", faults.joinToString("\n"))

        // The tabs: the prescriptions list and a row's detail, the drug price search, the locator found by a ZIP code.
        faults += touch(home.findViewById(R.id.navigation_my_prescriptions))
        settle(20)
        faults += skipTour(home)
        faults += laidOut(home, "prescriptions")
        val list = ((home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment).currentFragment() as PrescriptionListFragment).binding
        faults += touch(list.presList.getChildAt(0))
        faults += laidOut(screen(home), "prescription detail")
        faults += skipTour(home, false) // The list's tour opens again once the list reloads.
        faults += touch(home.findViewById(R.id.navigation_drug_price))
        settle(10)
        faults += laidOut(home, "drug price search")
        faults += touch(home.findViewById(R.id.navigation_pharm_locator))
        settle(10)
        val city = (home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacySearchFragment).binding.etCity
        faults += touch(city)
        city.setText("62701")
        city.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle(20)
        faults += skipTour(home, false)
        faults += laidOut(home, "pharmacy locator")
        faults += touch(home.findViewById(R.id.navigation_dashboard))
        settle(15)

        // The drawer by its menu button, a page it opens, and the sign-out dialog.
        faults += drawerChildByTouch(home, R.string.h_group_account_information_and_settings, R.string.h_child_account_and_settings_id_card)
        faults += laidOut(screen(home), "id card")
        faults += drawerChildByTouch(home, R.string.h_group_account_information_and_settings, R.string.h_child_account_and_settings_sign_out)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        faults += laidOut(dialog.window!!.decorView, "sign out")
        faults += touch(dialog.getButton(AlertDialog.BUTTON_NEGATIVE))
        assertEquals("", faults.joinToString("\n"))
    }

    /** Touches the shown tour's Skip; a tour that must be there and is not is a fault. */
    private fun skipTour(home: Activity, required: Boolean = true): List<String> {
        fun skip(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == home.getString(R.string.skip)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { skip(g.getChildAt(it)) } }
        var button: View? = null
        repeat(60) { if (button == null) button = skip(home.window.decorView) ?: null.also { settle(1) } }
        // A tour opened during a layout pass waits for the next frame's layout, which Robolectric does not ask for.
        if (button?.width == 0) { home.window.decorView.requestLayout(); settle(2) }
        return button?.let { touch(it) } ?: listOfNotNull("${home.javaClass.simpleName}: no tour to skip".takeIf { required })
    }

    /** The screen that the last touch started. */
    private fun screen(from: Activity): Activity {
        val next = started(from)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get().also { settle(15) }
    }

    /** Opens the drawer by the toolbar's menu button and touches a group's row, then its child's row. */
    private fun drawerChildByTouch(home: HomeActivity, group: Int, child: Int): List<String> {
        val faults = touch(ReflectionHelpers.getField<View>(home.toolbar!!, "mNavButtonView")).toMutableList()
        frames(home)
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        val g = groups.indexOf(home.getString(group))
        val c = drawer.drawerAdapterModel!!.drawerListChild!![groups[g]]!!.indexOf(home.getString(child))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        fun row(flat: Int): View {
            // A finger's scroll brings the row into the list's middle.
            if (flat !in list.firstVisiblePosition..list.lastVisiblePosition) { list.setSelectionFromTop(flat, list.height / 2); settle(2) }
            return list.getChildAt(flat - list.firstVisiblePosition)
        }
        if (!list.isGroupExpanded(g)) faults += touch(row(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g))))
        faults += touch(row(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c))))
        frames(home)
        return faults
    }

    /** Draws the window's frames so that the drawer's slide runs to its end. */
    private fun frames(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        repeat(15) { root.draw(Canvas(bitmap)); settle(1) }
    }
}

private fun scrolls(v: View): Boolean {
    var p = v.parent
    while (p is View) {
        if (p is ScrollView || p is NestedScrollView || p is HorizontalScrollView || p is RecyclerView || p is AbsListView ||
            p is ViewPager || p is ViewPager2) return true
        p = p.parent
    }
    return false
}

private fun name(v: View): String {
    val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
    val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.take(30)
    return v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "")
}

/** A view a member sees and uses: a clickable view, a text, a picture, or a list that holds rows. */
private fun control(v: View) = v !is ConstraintHelper && v !is WebView && (v.isClickable || (v as? TextView)?.text?.isNotBlank() == true ||
    (v is ImageView && v.drawable != null) || ((v as? RecyclerView)?.adapter?.itemCount ?: 0) > 0 || ((v as? AdapterView<*>)?.count ?: 0) > 0)

/**
 * The shown controls under root that are 0 px (or lie in a 0 px parent) or off the screen outside anything that
 * scrolls; prints every shown view's place and size and writes a picture of the window to target/walk.
 */
private fun laidOut(root: View, screen: String): List<String> {
    settle(5)
    val out = mutableListOf<String>()
    fun walk(v: View, clip: Rect, inZeroParent: Boolean, indent: String) {
        if (v.visibility != View.VISIBLE) return
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val box = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
        println("$indent${name(v)} [${at[0]},${at[1]} ${v.width}x${v.height}]")
        if (control(v)) when {
            box.isEmpty -> out += "$screen: ${name(v)} is 0 px"
            inZeroParent -> out += "$screen: ${name(v)} lies in a 0 px parent"
            !Rect.intersects(box, clip) && !scrolls(v) -> out += "$screen: ${name(v)} is off the screen"
        }
        val inner = Rect(clip)
        if (!inner.intersect(box)) inner.setEmpty()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), inner, inZeroParent || box.isEmpty, "$indent  ")
    }
    println("Screen $screen:")
    walk(root, Rect(0, 0, root.width, root.height), false, "")
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File("target/walk").mkdirs()
    File("target/walk/$screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return out
}

private fun laidOut(activity: Activity, screen: String) = laidOut(activity.window.decorView, screen)

/** Touches the middle of the login screen's Compose node with that label, as a finger would. */
private fun touch(activity: Activity, label: String): List<String> {
    val node = nodes(activity).firstOrNull { label(it) == label } ?: return listOf("\"$label\" is not on the screen")
    val box = node.boundsInWindow
    val root = activity.window.decorView
    if (box.width <= 0f || box.height <= 0f) return listOf("\"$label\" is 0 px")
    if (box.center.x >= root.width || box.center.y >= root.height) return listOf("\"$label\" is off the screen")
    val t = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box.center.x, box.center.y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, box.center.x, box.center.y, 0))
    settle(2)
    return emptyList()
}

/** Touches the middle of a control in its window as a finger would; says so when it is 0 px, off the screen or the touch goes elsewhere. */
private fun touch(v: View): List<String> {
    val root = v.rootView
    if (v.width == 0 || v.height == 0) return listOf("${name(v)} is 0 px")
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val x = at[0] + v.width / 2f
    val y = at[1] + v.height / 2f
    if (x < 0 || y < 0 || x >= root.width || y >= root.height) return listOf("${name(v)} is off the screen")
    val info = ReflectionHelpers.getField<Any?>(v, "mListenerInfo")
    val own = info?.let { ReflectionHelpers.getField<View.OnTouchListener?>(it, "mOnTouchListener") }
    var reached = false
    v.setOnTouchListener { view, event -> reached = true; own?.onTouch(view, event) ?: false }
    val t = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    v.setOnTouchListener(own)
    settle(2)
    return if (reached) emptyList() else listOf("${name(v)} did not take the touch")
}
