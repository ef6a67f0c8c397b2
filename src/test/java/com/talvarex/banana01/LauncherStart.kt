/*
 * Runs the app's real launch path under Robolectric with native graphics, on a 411 by 891 dp
 * screen at xxhdpi, so the printed tree and the screenshot reflect that screen size.
 */
package com.talvarex.banana01

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its launcher does (the manifest's MAIN/LAUNCHER entry), prints the text of the
 * first screen and writes a screenshot to target/start.png. README: the start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LauncherStart {
    /**
     * An empty rule starts no activity of its own. It attaches to the one ActivityScenario
     * launches, so waitForIdle and the node queries see that activity's content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startFromLauncher() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the !!
        // then fails the test.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(Intent.ACTION_MAIN, launch.action)
        // The type argument only types the scenario; the activity started is whatever the intent
        // resolves to, and use closes the scenario when the block ends.
        ActivityScenario.launch<ComponentActivity>(launch).use { scenario ->
            compose.waitForIdle()
            compose.onNodeWithText(context.getString(R.string.app_name)).assertExists()
            println(compose.onRoot(useUnmergedTree = true).printToString())
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(shot))
                // The path is relative to the test's working directory, and its folder must
                // already exist. PNG is lossless, so the quality of 100 has no effect.
                File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("started ${activity.javaClass.name}; screenshot target/start.png ${root.width}x${root.height}")
            }
        }
    }
}
