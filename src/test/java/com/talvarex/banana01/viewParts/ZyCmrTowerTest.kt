package com.talvarex.banana01.viewParts

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.ui.theme.Banana2Theme
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZyCmrTowerTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val pron = mutableStateOf<Pronounciation?>(null)

    private fun shot(p: Pronounciation, name: String): Bitmap {
        if (pron.value == null) compose.setContent {
            Banana2Theme(false, false) { Box(Modifier.size(120.dp, 300.dp)) { pron.value?.let { key(it) { ZyCmrTower(it) } } } }
        }
        pron.value = p
        compose.waitForIdle()
        val root = compose.activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target/tower-$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bmp
    }

    @Test
    fun drawsTheThirdToneMark() {
        // wu3 beside wu1: the same card, so only the tone mark can differ
        assertFalse(shot(Pronounciation("\u3128\u02c7"), "wu3").sameAs(shot(Pronounciation("\u3128"), "wu1")))
    }

    @Test
    fun drawsTheFifthToneDot() {
        assertFalse(shot(Pronounciation.z5, "z5").sameAs(shot(Pronounciation("\u3117"), "z1")))
    }
}
