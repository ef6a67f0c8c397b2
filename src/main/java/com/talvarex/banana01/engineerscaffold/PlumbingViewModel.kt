/*
 * ViewModel for an engineering screen that seeds and inspects the pronunciation (MPS) and progress
 * tables through two repositories. On creation it watches the MPS row count and publishes it
 * through dbState. When that count is zero and the shared globalMutext flag is clear, it loads
 * rows from a tab-separated asset file. Unless the saved-state flag is true, it also loads the
 * level state, and whenever the progress count is zero it inserts a Progress built from the
 * current level, guarded by g_mutex_progress. The public write methods each launch one repository
 * call on Dispatchers.IO and return at once, so callers see results only through the flows.
 */
package com.talvarex.banana01.engineerscaffold

import android.content.res.AssetManager
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.database.MpsData
import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.database.PronRepository
import com.talvarex.banana01.database.b1LevelState.LevelState
import com.talvarex.banana01.database.b1LevelState.ProgMigRepository
import com.talvarex.banana01.database.b1LevelState.desc
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val TAG = "plumbingVm"
/**
 * Asset file read by jobTextToDbPronounciation; if it cannot be opened, the IOException is logged
 * and nothing is inserted.
 */
const val text_filename = "chtv1.tsv"

/**
 * Lets a destructuring declaration take a sixth list element; throws IndexOutOfBoundsException
 * when the list has fewer than six.
 */
operator fun <T> List<T>.component6(): T {
    return this[5]
}

/**
 * Lets a destructuring declaration take a seventh list element; throws IndexOutOfBoundsException
 * when the list has fewer than seven.
 */
operator fun <T> List<T>.component7(): T {
    return this[6]
}

class PlumbingViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val pronDbrepository: PronRepository,
    private val progMigRepository: ProgMigRepository,
    private val asset: AssetManager,
    private var id0: Int = 0
) : ViewModel() {

    /**
     * Read once from saved state, and false when the key is absent, so in that case init runs the
     * level and progress work.
     */
    private val b1B2PorgressStateChecked = MutableStateFlow(
        savedStateHandle.get<Boolean>(Key_Progress_b1_b2_Checked) ?: false
    )

    val _dbState = MutableStateFlow<DbState>(DbState())
    val dbState: StateFlow<DbState> = _dbState.asStateFlow()

    /**
     * Stays active for five seconds after the last collector leaves and reads 0 until the first
     * value arrives, so 0 does not tell an empty table from one not yet counted.
     */
    val mpsTableCount0: StateFlow<Int> = pronDbrepository.selectCountMps().stateIn(scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = 0
    )


    /** * state for level */
    internal val _b1LevelStateFlow= MutableStateFlow<LevelState?>(null)
    val b1LevelState: StateFlow<LevelState?> = _b1LevelStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            launch {
                // For each count: a value above 8000 clears globalMutext; zero with the flag clear
                // sets it and loads the asset; zero with the flag set only logs. Example: 0 starts
                // the load, and a later 9000 frees the flag, but 500 would leave it set.
                pronDbrepository.selectCountMps().collect { c ->
                    Log.d("plumbingVm", "79 pronouciaton@Db vm collecting $c")
                    _dbState.emit(DbState(c))
                    if (c != 0) {
                        if (c > 8_000) {
                            Log.i("plumbingVm", "89, dbCount = $c >8k, g_mutex is $globalMutext")
                            globalMutext = false
                        }
                    } else if (globalMutext) {
                        Log.i("plumbingVm", "86 g_mutex unavailable!")
                    } else{
                        Log.i("plumbingVm", "83 g_mutex available, l&l!")
                        // Set before the load so a later empty count, here or in another instance,
                        // finds it set and starts no second load.
                        globalMutext = true
                        // Awaited inside collect, so further count emissions are handled only
                        // after the asset has been parsed and handed to the repository.
                        jobTextToDbPronounciation()
                    }
                }
            }
        }

        Log.d("plumbingVm", "76 b1b2ProgressChecked is ${b1B2PorgressStateChecked.value}")
        if (!b1B2PorgressStateChecked.value) {
            // get level state
            viewModelScope.launch {
                // getB1LevelState launches its own IO coroutine, so this wrapper finishes at once.
                getB1LevelState()
            }
            viewModelScope.launch {
                b1LevelState.collectLatest { d ->
                    Log.d("plumbingVm", "102 collected b1LevelState ${d?.desc ?: "null"}")
                }
            }

            // progress handling
            viewModelScope.launch {
                // collectLatest cancels a running block when a new count arrives, so a pending
                // delay or check can be abandoned. A nonzero count clears g_mutex_progress; a zero
                // count refreshes the level and inserts one Progress unless the flag is set.
                pronDbrepository.progressCountFlow().collectLatest { p ->
                    Log.d("plumbingVm", "107 proressCntUid0 " + p)
                    if (p != 0) {
                        Log.i("plumbingVm", "119, prg: $p g_m_p is $g_mutex_progress")
                        g_mutex_progress= false
                        return@collectLatest
                    }

                     // Refresh the level state.
                     getB1LevelState()

                    // getB1LevelState returns before its read completes, so a one-second wait
                    // gives a first read time to land; if a value already exists, the previous one
                    // may be read instead of the fresh one.
                    if (b1LevelState.value == null)  // may still be null while getB1LevelState is running
                        delay(1000)

                    // A null state maps to level 0, so insertProgress then receives Progress(0).
                    val b1Level = b1LevelState.value?.level ?: 0
                    Log.d("plumbingVm", "113 b1Level " + b1Level + ", from " + b1LevelState.value)

                    if (g_mutex_progress) {
                        Log.i("plumbingVm", "116 g_m_p unavailable!")
                        return@collectLatest
                    }
                    Log.i("plumbingVm", "112 L:$b1Level!, g_m_p, l&l!")
                    // Stays set until a later nonzero progress count clears it, blocking repeat
                    // inserts while the table still reads empty.
                    g_mutex_progress = true
                    insertProgress(Progress(b1Level))
                }
            }
        }

    }

        /**
         * Returns before the repository read completes; the result, which may be null, reaches
         * b1LevelState later.
         */
        fun getB1LevelState() {
                viewModelScope.launch(Dispatchers.IO) {
                    Log.d("plumbingVm", "47 getB1LevelState")
                    _b1LevelStateFlow.emit(progMigRepository.getB1Level())
                }
        }

        /**
         * Like the write methods below, this only schedules the call on Dispatchers.IO and returns
         * before it runs.
         */
        fun insertB1LevelState00() {
            viewModelScope.launch(Dispatchers.IO) {
                progMigRepository.insertLevel0()
            }
        }
        fun insertB1LevelState11() {
            viewModelScope.launch(Dispatchers.IO) {
                progMigRepository.insertLevel11()
            }
        }
    fun insertB1LevelState38() {
        viewModelScope.launch(Dispatchers.IO) {
            progMigRepository.insertLevel38()
        }
    }

    fun deleteB1LevelState00() {
        viewModelScope.launch(Dispatchers.IO) {
            progMigRepository.delete00()
        }
    }
    /** * mps handling
    *   -insert
    *   -erase
     */
    fun insertMps(mpsData: MpsData) {
        viewModelScope.launch(Dispatchers.IO) {
            Log.d("DbTag", "insert " + mpsData.desc)
            pronDbrepository.insertPron(mpsData)
        }
    }

    /**
     * Emptying the table drives the count to 0, which makes the init collector reload the asset
     * when globalMutext is clear.
     */
    fun eraseMps() {
        viewModelScope.launch(Dispatchers.IO) {
            pronDbrepository.eraseMps()
            Log.d("DbTag", "erase from engineerVM")
        }
    }

    /** * progress handling
    *   update and modify
    */
    fun insertProgress(progress: Progress) {
        viewModelScope.launch(Dispatchers.IO) {
            Log.d("plumbingVm", "insertProgressDB " + progress.desc)
            pronDbrepository.insertProgress(progress)
        }
    }
    fun upgradeProgress(progress: Progress) {
        viewModelScope.launch(Dispatchers.IO) {
            pronDbrepository.upgradeProgress(progress)
        }
    }

    /**
     * An empty progress table makes the init progress collector, when running, insert a Progress
     * for the current level if g_mutex_progress is clear.
     */
    fun eraseProgress() {
        viewModelScope.launch(Dispatchers.IO) {
            pronDbrepository.eraseProgress()
            Log.d("plumbingVm", "erase progres")
        }
    }

    /**
     * Loads the asset without checking the row count or globalMutext.
     */
    fun pronounciationDataPump() {
        viewModelScope.launch(Dispatchers.IO) {
            Log.d("plumbingVm", "173 jobText2DbPron")
            jobTextToDbPronounciation()
        }
    }

    // the implementation of pron data update.
    internal suspend fun jobTextToDbPronounciation() {
        try {
            // Layout: one header line, then lines whose second field is the description, fourth to
            // sixth the pronunciations and seventh the level; limit 7 keeps extra tabs in the
            // seventh field. For example, "a\tcat\tb\tk\t\t\t 2" becomes MpsData("cat", 2, "k",
            // null, null, 0, 1).
            asset.open(text_filename).bufferedReader()
                .let { reader ->
                    // 1. Skip the header
                    reader.readLine() // Skip the first line

                    // 2. Process the lines lazily as a sequence.
                    val pronCache = reader.lineSequence()
                        .filter { it.isNotBlank() }
                        .map { line -> line.split("\t", limit = 7) }
                        .map { (_, desc, _, pron1, pron2, pron3, lv) ->
                            MpsData(
                                desc,
                                lv.trim().toInt(),
                                if (pron1 == "") null else pron1,
                                if (pron2 == "") null else pron2,
                                if (pron3 == "") null else pron3,
                                0,
                                1)
                        }.toList()


                    Log.d("plumbingVm", pronCache.size.toString())
                    // Throws when the file has no data lines, before anything is inserted.
                    Log.d("plumbingVm", pronCache[0].desc)
                    // All rows go to the repository in one call, after the whole file has been
                    // parsed.
                    pronDbrepository.insertPronList(pronCache)
                }

        } catch (e: IOException) {
            // Only I/O failures are caught; a line with too few fields or a non-integer level
            // throws out of this method.
            Log.e("plumbingVm", e.toString())
        }
    }

    companion object {
        @Volatile
        var globalMutext = false
        /**
         * Set when a progress insert is scheduled and cleared when the progress count is nonzero.
         */
        var g_mutex_progress = false

        /**
         * Saved-state key for the flag read at construction; an absent key counts as false.
         */
        private const val Key_Progress_b1_b2_Checked =
            "quiz_process_b1_b2_check_required"
    }
    fun setId(id: Int) {
        // Sets the current id
        id0 = id
    }
}
