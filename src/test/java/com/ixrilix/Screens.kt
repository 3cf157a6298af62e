package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.login.views.activities.MFAActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

// What the tests do as a member does: let the main looper and the stand-in's answers run, read the
// Compose login screen's nodes, sign in as the seed member up to the second factor.

fun settle(rounds: Int) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    Thread.sleep(100)
}

fun started(activity: Activity): Intent {
    var next: Intent? = null
    repeat(60) { if (next == null) { settle(1); next = shadowOf(activity).nextStartedActivity } }
    return next ?: throw AssertionError("no screen started")
}

fun nodes(activity: Activity): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(v: View) {
        if (v is ViewRootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}

fun label(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

fun setText(activity: Activity, field: String, value: String) {
    val node = nodes(activity).first { label(it) == field && it.config.getOrNull(SemanticsActions.SetText) != null }
    node.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    settle(2)
}

/** From the launcher's login screen, alex.rivera's sign-in up to the MFA screen it starts. */
fun secondFactor(): MFAActivity {
    val launcher = Robolectric.buildActivity(LaunchComposeActivity::class.java).setup().get()
    settle(10)
    setText(launcher, "Username", "alex.rivera")
    setText(launcher, "Password", "Sunrise#2024")
    nodes(launcher).first { label(it) == launcher.getString(R.string.text_sign_in) }.config[SemanticsActions.OnClick].action!!()
    val next = started(launcher)
    assertEquals(MFAActivity::class.java.name, next.component!!.className)
    val mfa = Robolectric.buildActivity(MFAActivity::class.java, next).setup().get()
    settle(5)
    return mfa
}

/** Sends the code to the member's phone and reads it back from the stand-in. */
fun sentCode(mfa: MFAActivity): String {
    mfa.findViewById<View>(R.id.send_token).performClick()
    settle(10)
    return lastCode()
}

/** The last code the stand-in sent to alex.rivera's phone. */
fun lastCode(): String {
    val backend = System.getProperty("backend.url")
    return Regex("\"code\"\\s*:\\s*\"(\\d+)\"").find(URL("$backend/stub/last-otp?user=alex.rivera").readText())!!.groupValues[1]
}

fun verify(mfa: MFAActivity, code: String) {
    mfa.findViewById<IxriLixTextInputEditText>(R.id.enter_code).setText(code)
    settle(2)
    mfa.findViewById<View>(R.id.send_token).performClick()
}

/** alex.rivera signed in through the second factor, on the home screen that the MFA screen starts. */
fun signedInHome(): com.ixrilix.modules.home.views.activities.HomeActivity {
    // A new process starts its tours at their first step; the test sandbox keeps the last test's statics.
    garteto.WalkthroughManager.currentStep = 0
    val mfa = secondFactor()
    verify(mfa, sentCode(mfa))
    val home = Robolectric.buildActivity(com.ixrilix.modules.home.views.activities.HomeActivity::class.java, started(mfa)).setup().get()
    settle(30)
    return home
}

/**
 * Closes the dashboard's first walkthrough, which stores the member's prescriptions. It opens once the
 * dashboard's prescriptions have loaded, later on a busy machine, and opens again when they load again.
 */
fun skipWalkthrough(home: com.ixrilix.modules.home.views.activities.HomeActivity) {
    fun skip(v: View): View? = if (v is android.widget.TextView && v.text.toString() == home.getString(R.string.skip)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { skip(g.getChildAt(it)) } }
    var button: View? = null
    repeat(100) {
        if (button == null) button = skip(home.window.decorView)
        if (button == null) settle(1)
    }
    button!!.performClick()
    settle(20)
}

/** Opens the home screen's drawer and clicks the child of a group, both named by their labels' resources. */
fun drawerChild(home: com.ixrilix.modules.home.views.activities.HomeActivity, group: Int, child: Int) {
    (home.rootBinding as garteto.DrawerLayoutBinding).drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false)
    settle(5)
    val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as garteto.DrawerMenuFragment
    val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
    val g = groups.indexOf(home.getString(group))
    val c = drawer.drawerAdapterModel!!.drawerListChild!![groups[g]]!!.indexOf(home.getString(child))
    val list = drawer.requireView().findViewById<android.widget.ExpandableListView>(R.id.attribute_list)
    list.expandGroup(g)
    settle(2)
    val position = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(g, c))
    list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
    settle(2)
}
