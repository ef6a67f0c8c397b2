/*
 * Checks how Pronounciation splits a Zhuyin string into consonant, medial, rhyme and tone, and
 * that malformed input throws IllegalStateException. It also checks that the named readings and
 * clone agree with parsing, and that ZyPron renders inserted symbols in order.
 */
package com.talvarex.banana01.model

import com.talvarex.banana01.models.ZyPron
import com.talvarex.banana01.models.Zhuyin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PronounciationTest {
    /**
     * The four parts are flattened into one list so each case is a single assertEquals; a part
     * that is absent shows as null.
     */
    private fun parts(p: Pronounciation) =
        listOf(p.consonant?.pinyin, p.medial?.pinyin, p.rhyme?.pinyin, p.tone?.asInt)

    @Test
    fun readsConsonantMedialRhymeAndTone() {
        // zhong1: no tone mark reads as the first tone
        assertEquals(listOf("zh", "u", "ng", 1), parts(Pronounciation("\u3113\u3128\u3125")))
        // wen2: medial and rhyme, no consonant
        assertEquals(listOf(null, "u", "en", 2), parts(Pronounciation("\u3128\u3123\u02ca")))
        // shi4: a consonant alone
        assertEquals(listOf("sh", null, null, 4), parts(Pronounciation("\u3115\u02cb")))
        // ai4: a rhyme alone
        val ai = Pronounciation("\u311e\u02cb")
        assertNull(ai.consonant)
        assertEquals(listOf(null, null, "ai", 4), parts(ai))
    }

    @Test
    fun refusesWhatIsNoZhuyin() {
        // An empty string has no part at all and is refused rather than read as an empty reading.
        assertThrows(IllegalStateException::class.java) { Pronounciation("") }
        // zhong1's symbols followed by a further medial and a tone mark do not form one reading,
        // and are refused instead of being cut short.
        assertThrows(IllegalStateException::class.java) { Pronounciation("\u3113\u3128\u3125\u3128\u02ca") }
    }

    @Test
    fun myTextStartsWithTheReadingsOfZhongWen() {
        // Equality is by value: two separate parses of the same string compare equal to the named
        // constants.
        assertEquals(Pronounciation("\u3113\u3128\u3125"), Pronounciation.zhong1)
        assertEquals(Pronounciation("\u3128\u3123\u02ca"), Pronounciation.wen2)
    }

    @Test
    fun cloneTakesTheGivenCharacter() {
        // clone keeps the reading and takes the character passed in, which charOpt then returns.
        assertEquals("\u5abd", Pronounciation("\u3107\u311a").clone("\u5abd").charOpt)
    }

    @Test
    fun zyPronShowsWhatWasInsertedAfterItWasRead() {
        val pron = ZyPron.empty()
        // A fresh ZyPron renders as the empty string, with no placeholder.
        assertEquals("", pron.toString())
        // Symbols render in the order they were inserted.
        pron.insert(Zhuyin.m)
        pron.insert(Zhuyin.a)
        assertEquals("\u3107\u311a", pron.toString())
    }
}
