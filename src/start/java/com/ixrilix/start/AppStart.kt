/*
 * Boots the app in a Robolectric test and reports what ends up on screen. It publishes
 * BackendStub's address through the backend.url property and builds the class named by
 * start.activity. It then runs the main looper in timed rounds and walks the decor view tree for
 * both classic views and Compose semantics before drawing it into a bitmap.
 */
package com.ixrilix.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start under Robolectric, as a phone would start it: the backend stand-in on a free
 * loopback port, the application, then the launcher activity. Prints what the screen shows (texts
 * and view ids) and writes a PNG of it to target/start-screen.png. It drives nothing by itself.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // The port that comes back, not the 0 passed in, is the one put into the URL below.
        val port = stubs.BackendStub.start(0)
        System.setProperty("backend.url", "http://127.0.0.1:$port")
        println("Backend stand-in on 127.0.0.1:$port")
        // Without -Dstart.activity the default launcher class is used; the cast is unchecked, so a
        // class that is not an Activity only fails once Robolectric builds it.
        val launcher = Class.forName(System.getProperty("start.activity", "com.ixrilix.LaunchComposeActivity"))
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(launcher as Class<Activity>).setup().get()
        // Let the start's own work (network on background threads, posted UI work) settle.
        repeat(20) {
            // Each of the 20 rounds advances the main looper by 250 ms and also sleeps 100 ms of
            // real time. In all that is about 5 s of looper time and 2 s for background threads to
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.name}:")
        describe(root, "  ")
        // coerceAtLeast(1) keeps createBitmap from throwing when the window was never laid out and
        // still has a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.absolutePath}")
        stubs.BackendStub.stop()
    }

    private fun describe(view: View, indent: String) {
        // An invisible view returns before the recursion, so its whole subtree is left out of the
        // listing.
        if (view.visibility != View.VISIBLE) return
        // runCatching covers ids with no resource entry, such as generated ones, for which
        // getResourceEntryName throws instead of returning a name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        if (id != null || text != null) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewRootForTest) {
            // With merging on, descendants' texts fold into their merging ancestor, so a button
            // with a text child prints as one line.
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).forEach { node ->
                val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
                val field = node.config.getOrNull(SemanticsProperties.EditableText)?.text
                val tag = node.config.getOrNull(SemanticsProperties.TestTag)
                if (texts != null || field != null || tag != null) {
                    println("$indent  [compose]${tag?.let { " #$it" } ?: ""}${texts?.let { " \"$it\"" } ?: ""}${field?.let { " field \"$it\"" } ?: ""}")
                }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ")
    }
}
