package com.talvarex.banana01.model

import com.talvarex.banana01.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MpsTest {
    @Test
    fun parsedSymbolPlaysItsOwnSound() {
        // xuan: none of the three is its kind's fallback sound (b, i, a)
        val p = Pronounciation("\u3112\u3129\u3122")
        assertEquals(listOf(R.raw.x, R.raw.yu, R.raw.an), p.getCmrNotNull().map { it.resId })
    }
}
