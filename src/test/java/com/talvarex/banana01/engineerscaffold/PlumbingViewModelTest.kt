/*
 * Checks PlumbingViewModel's first-run work against the app's on-disk databases: importing the
 * shipped pronunciation asset and carrying a stored level from the older state database into
 * Progress. A second test reads the older table directly through SQLite to show where
 * insertLevel38 puts its row. The plain Application config means the app's own start-up work does
 * not run alongside the test.
 */
package com.talvarex.banana01.engineerscaffold

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.talvarex.banana01.database.MpsDatabase
import com.talvarex.banana01.database.PronRepository
import com.talvarex.banana01.database.b1LevelState.ProgMigRepository
import com.talvarex.banana01.database.b1LevelState.StateDatabase
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlumbingViewModelTest {

    @Test
    fun firstRunImportsShippedAssetAndMovesOldLevelIntoProgress() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // as AppDataContainer builds them
        val pronRepository = PronRepository(MpsDatabase.getDatabase(app).mpsCharDao(),
            MpsDatabase.getDatabase(app).progressDao())
        val progMigRepository = ProgMigRepository(StateDatabase.getInstance(app).getLevelStateDao(),
            MpsDatabase.getDatabase(app).progressDao())
        // a first run: empty lookup and Progress, the older version's level 3 on disk
        runBlocking(Dispatchers.IO) {
            // Runs on Dispatchers.IO because Room by default refuses queries on the main thread,
            // which under Robolectric is the test thread.
            pronRepository.eraseMps()
            pronRepository.eraseProgress()
            progMigRepository.insertLevel38()
        }
        // These fields are static, so they may hold values set by another test in the same
        // process; they are reset before the view model is built.
        PlumbingViewModel.globalMutext = false
        PlumbingViewModel.g_mutex_progress = false

        // as AppViewModelProvider creates it
        PlumbingViewModel(SavedStateHandle(), pronDbrepository = pronRepository,
            progMigRepository = progMigRepository, asset = app.assets)

        // The loop ends once the probe character has rows and Progress is not empty, or it fails
        // with "no import" after 30 seconds of real time.
        val deadline = System.currentTimeMillis() + 30_000
        while (runBlocking { pronRepository.queryMps("\u4e2d").isEmpty() ||
                    pronRepository.progressCountFlow().first() == 0 }) {
            check(System.currentTimeMillis() < deadline) { "no import" }
            // Advances the main looper by 200 ms of simulated time for work posted there, then the
            // real sleep gives background threads time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        val count = runBlocking { pronRepository.selectCountMps().first() }
        // 5000 is the row count of assets/chtv1.tsv, which is also what the console test expects.
        assertEquals(5000, count)
        val zhong = runBlocking { pronRepository.getPronounces("\u4e2d") }
        assertEquals(listOf("\u3113\u3128\u3125"), zhong.map { it.getZhuyin() })
        // Level 3 is the one insertLevel38 wrote, so this shows the migration carried it into
        // Progress.
        assertEquals(3, runBlocking { withContext(Dispatchers.IO) { pronRepository.progressFlow.first() } }.level)
    }

    @Test
    fun oldLevelIsKeptInTheEntitysTableUnderTheDeclaredVersion() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val db = Room.inMemoryDatabaseBuilder(app, StateDatabase::class.java).build()
        runBlocking(Dispatchers.IO) {
            ProgMigRepository(db.getLevelStateDao(), MpsDatabase.getDatabase(app).progressDao()).insertLevel38()
        }
        val file = db.openHelper.readableDatabase
        // StateDatabase declares version 6; LevelState names the table and its columns
        assertEquals(6, file.version)
        file.query("SELECT level, charSec, wordCount, lastChar FROM level_status_table").use {
            it.moveToFirst()
            // getString turns integer columns into text, so level 3 reads as "3".
            assertEquals(listOf("3", "8", "188", "b"), (0..3).map { i -> it.getString(i) })
        }
        // Closed here because no rule manages this database.
        db.close()
    }
}
