/*
 * Runs the app on a 360 by 640 dp xhdpi window until no node matches app.spinner. It then gives
 * the app 60 more short pauses to settle. Text nodes are read from the unmerged tree, kept only
 * where their bounds overlap the root's bounds, and printed. The screenshot is written as a PNG at
 * quality 100.
 */
package com.torlerio.websafe

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test of the suite: starts the content stand-in, points the app at
 * it, launches the app as the launcher would, lets it settle, prints the texts on the screen and
 * saves the window as target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @get:Rule
    val app = AppRule()

    @Test
    fun launch() {
        app.launch()
        app.waitUntil("the first screen") {
            app.compose.onAllNodes(app.spinner).fetchSemanticsNodes().isEmpty()
        }
        // 60 sleeps of 25 ms let at least 1.5 s of real time pass, each followed by an always-true
        // wait.
        repeat(60) {
            Thread.sleep(25)
            app.waitUntil("the screen to settle") { true }
        }

        // The second argument, true, reads the unmerged tree, so texts inside merged buttons are
        // listed one by one.
        val texts = app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
            .fetchSemanticsNodes()
        val screen = app.compose.onAllNodes(SemanticsMatcher("root") { it.isRoot }).fetchSemanticsNodes()
            .first().boundsInRoot
        // Nodes laid out wholly outside the root's bounds, such as list items scrolled away, are
        // left out.
        val shown = texts.filter { it.boundsInRoot.overlaps(screen) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        println("Texts on the screen:" + if (shown.isEmpty()) " none" else "")
        shown.forEach { println("  $it") }

        // The path is relative to the working directory, and the target folder must already exist
        // or outputStream throws.
        val png = File("target/launch.png")
        png.outputStream().use { app.screenshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to ${png.absolutePath}")
    }
}
