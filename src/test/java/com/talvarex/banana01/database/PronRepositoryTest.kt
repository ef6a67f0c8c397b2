/*
 * Tests PronRepository against an in-memory Room MpsDatabase under a plain Application, so the
 * app's own start-up code does not run. One test turns characters into zhuyin readings, and the
 * other steps through E12Data's quiz order and saves the result as progress.
 */
package com.talvarex.banana01.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.talvarex.banana01.model.textdata.E12Data
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PronRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), MpsDatabase::class.java).build()
    private val repository = PronRepository(db.mpsCharDao(), db.progressDao())

    @After
    fun close() = db.close()

    @Test
    fun getPronounces2ReadsEachCharacterAndARepeatInTheNeutralTone() = runBlocking {
        // rows as the importer writes them from chtv1.tsv
        repository.insertPronList(listOf(
            MpsData("\u5abd", 1, "m", null, "a", 0, 1),  // ma1
            MpsData("\u597d", 3, "h", null, "ao", 0, 1), // hao3
        ))
        val prons = repository.getPronounces2("\u5abd\u5abd\u597d")
        // There is one reading per input character, in order, and the repeated character's reading
        // is the first one plus a trailing mark.
        assertEquals(listOf("\u3107\u311a", "\u3107\u311a\u02d9", "\u310f\u3120\u02c7"), prons.map { it.getZhuyin() })
    }

    @Test
    fun quizNextCharacterAndSavedProgressFollowE12Data() = runBlocking {
        val first = E12Data.incarnateProgressState(Progress.l0c0)
        assertEquals(E12Data.t0[0].toString(), first.char)
        val next = E12Data.getNextQuiz(first, false)
        assertEquals(E12Data.t0[1].toString(), next.char)

        repository.insertProgress(next.progress)
        val saved = repository.progressFlow.first()
        assertEquals(Progress(0, 1, false, 1), saved)
        // This is two less than the size of t0; if t0 held 10 characters, it would be 8.
        assertEquals(E12Data.t0.size - 2, saved.remainInCurrentLevel)
    }
}
