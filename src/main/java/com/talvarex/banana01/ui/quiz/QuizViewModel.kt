/*
 * Runs a quiz in which the user types Zhuyin symbols to match a shown character's pronunciation,
 * and exposes quiz state to the UI through LiveData. On construction it reads the saved
 * LevelState, or a default, restores cursor, level, beyond flag, word count and pending last
 * character, and loads the first character. Each input passes through userInputZy, which appends
 * the symbol, restarts the ad timer for non-entitled users and checks the answer. A hit chooses
 * the next character from E12Data, or from the beyond source, and posts it two seconds later.
 * quizItemOpt is shared state: the next-char helpers write it, and checkUserAnswer and saveState
 * read it.
 */
package com.talvarex.banana01.ui.quiz

import android.app.Application
import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.database.LevelState
import com.talvarex.banana01.database.MpsChar
import com.talvarex.banana01.database.MpsCharAlt
import com.talvarex.banana01.database.StateDatabase
import com.talvarex.banana01.models.E12Data
import com.talvarex.banana01.models.Heteronym
import com.talvarex.banana01.models.QuizItem
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.models.ZyPron

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tw.com.bi9.noodleroom01.database.MpsDatabase

class QuizViewModel(
        val mpsDb: MpsDatabase,
        val stateDb: StateDatabase,
        application: Application,
        val devJumpToEndOfEachLevel: Boolean
) : AndroidViewModel(application) {

    companion object {
        const val LOG_TAG = "QuizViewModel"
        /**
         * Default used when no row exists under LOG_TAG: not beyond, level 0, char sequence 0,
         * word count 0 and an empty last character.
         */
        val level_state_0 = LevelState(LOG_TAG, false,
                                            0, 0, 0, "")
    }
//
//  DB
//
    suspend fun dbGetLevelState(): LevelState {
        // Runs the DAO read on the IO dispatcher; a missing row becomes level_state_0, so callers
        // always get a non-null LevelState.
        return withContext(Dispatchers.IO) {
            val levelStateOpt = stateDb.levelStateDao.getLevelStatus(LOG_TAG)
            if (levelStateOpt == null) {
                level_state_0
            } else {
                levelStateOpt
            }
        }
    }

    /**
     * Holds the current quiz character; it stays null until the init coroutine has loaded one.
     */
    internal val _quizCharMutableLiveData = MutableLiveData<Heteronym?>()
    val quizChar: LiveData<Heteronym?>
        get() = _quizCharMutableLiveData
//
//  UI LIVE DATA
//
    private val _inputTryCounMutableLive = MutableLiveData(0)
    /**
     * Counts wrong attempts on the current character; it is posted back to 0 when the next
     * character is shown.
     */
    val inputTryCountLiveData: LiveData<Int>
        get() = _inputTryCounMutableLive

    /**
     * Set true by adTimer.onFinish and back to false by resetAdEvent.
     */
    private val _adEventMutableLive = MutableLiveData<Boolean>()
    val adEventLiveData : LiveData<Boolean>
        get() = _adEventMutableLive

    /**
     * Set true on a hit; the observer calls userAnswerCorrectHandled to clear it, so one hit is
     * reported once.
     */
    private val _userAnswerCorrectly = MutableLiveData<Boolean>()
    val userAnswerCorrectly: LiveData<Boolean>
        get() = _userAnswerCorrectly

    internal val _charCursorMutable = MutableLiveData<Int>()
    val charCursorLiveData: LiveData<Int>
        get() = _charCursorMutable

    internal val _quizLevelMutable = MutableLiveData<Int>()
    val quizLevelLiveData: LiveData<Int>
        get() = _quizLevelMutable

    /**
     * Once true, characters are no longer chosen by level and sequence from E12Data.
     */
    internal val _beyondMutable = MutableLiveData<Boolean>()
    val beyondLiveData: LiveData<Boolean>
        get() = _beyondMutable

    /**
     * Holds the LevelState loaded in init; init dereferences it with !! right after setting it,
     * which works because dbGetLevelState never returns null.
     */
    internal val _dbLevelStateMutable = MutableLiveData<LevelState>()

    /**
     * Posted by getZyChar and getZyCharBoxed each time a character is loaded.
     */
    private val _zyPronListMutableLive = MutableLiveData<List<ZyPron>?>()
    val zyPronListLiveData: LiveData<List<ZyPron>?>
        get() = _zyPronListMutableLive

    private val _pyListMutableLive = MutableLiveData<List<String>?>()
    val pyListLiveData: LiveData<List<String>?>
        get() = _pyListMutableLive

    /**
     * Posted true when a correct answer takes the boxed path for a non-entitled user, and false
     * when it advances normally.
     */
    private val _freeBoxedMutable = MutableLiveData<Boolean>()
    val freeBoxedLiveData: LiveData<Boolean>
        get() = _freeBoxedMutable

    var progress: Int = 0

    /**
     * Raised only by correct answers that advance the quiz, not by boxed ones; saved by saveState,
     * restored in init and zeroed by devResetLevel.
     */
    internal var _wordCount:Int = 0
    val wordCount: Int
        get() = _wordCount

    /**
     * While non-empty, beyond-mode lookups return this character instead of charBeyondE12; init
     * clears it after the first load, and saveState sets it to the shown character.
     */
    internal var lastChar : String = ""
        set(value) {
            field = value
        }

    /**
     * Collects the symbols typed for the current character; it is assigned inside the init
     * coroutine and must be set before userInputZy runs.
     */
    internal lateinit var _userAnswer: ZyPron


    /**
     * Item for the current character; its nextCharSeq, nextlevel and endOfE12 decide where a
     * correct answer leads, and saveState persists its level and charSeq.
     */
    private var quizItemOpt: QuizItem? = null

    private val repository: BillingRepository
    val entitledLiveData : LiveData<Boolean>

    /**
     * Runs for 60 s with a tick every 30 s; only onFinish changes state.
     */
    private val adTimer:CountDownTimer


//
//  CONSTRUCTOR
//
    init {
        Log.d(LOG_TAG, "init !! ")
        repository = BillingRepository.getInstance(application)
        entitledLiveData = repository.entitledLiveData
        // Order matters here: lastChar is restored before getZyChar, so a saved beyond-mode
        // session resumes on the same character, and it is cleared afterwards so later beyond
        // lookups fall through to charBeyondE12.
        viewModelScope.launch {

            _userAnswer = ZyPron.empty()

            viewModelScope.launch {
                _dbLevelStateMutable.value = dbGetLevelState()
                _charCursorMutable.value = _dbLevelStateMutable.value!!.charSec
                _quizLevelMutable.value = _dbLevelStateMutable.value!!.level
                _beyondMutable.value = _dbLevelStateMutable.value!!.beyond
                lastChar = _dbLevelStateMutable.value!!.lastChar
                _wordCount = _dbLevelStateMutable.value!!.wordCount
                Log.d(LOG_TAG, "init last is " + lastChar)
                _quizCharMutableLiveData.value =
                    getZyChar(_dbLevelStateMutable.value!!.beyond,
                        _dbLevelStateMutable.value!!.level,
                        _dbLevelStateMutable.value!!.charSec, lastChar)
                Log.d(LOG_TAG, "init " + lastChar + " will depleted")
                lastChar =""

            }


        }
        // Because each input restarts this timer, the ad event fires only after 60 s with no input
        // from a non-entitled user.
        adTimer = object : CountDownTimer(60_000, 30_000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d(LOG_TAG, "adTimer.tic")
            }

            override fun onFinish() {
                Log.d(LOG_TAG, "adItmer.finish")
                _adEventMutableLive.value = true
            }
        }
    }
//
//  LOGIC
//

    private fun checkUserAnswer() {

        // Precondition: a quiz character has been loaded, or the !! throws.
        val qcOpt = quizChar.value
        val quizCharOpt : Heteronym = qcOpt!!
        val userAns: ZyPron = this._userAnswer
        Log.d(LOG_TAG, "user: $userAns quiz:$quizCharOpt last:$lastChar")
        // On a miss, only the try counter changes and the typed symbols are kept.
        if (quizCharOpt.hit(userAns)){
            _userAnswerCorrectly.value = true
            // The body runs off the main thread, which is why LiveData is written with postValue
            // here.
            GlobalScope.launch {

                val zhuMode: Boolean = _beyondMutable.value!!
                val cPlusOne: Int
                val lPlusOne: Int
                val zhuModeNext: Boolean
                val zhuCharNext : Heteronym
                if (!zhuMode) { //還是正常的鳥事

                    val zhuEnd = quizItemOpt!!.endOfE12
                    var entitledValue = entitledLiveData.value ?: false
                    // Groups as (not entitled and nothing left in the level) or (not entitled and
                    // level above 0). Example: not entitled, level 0, remainCurrentLevel 3 gives
                    // false and a normal advance, while level 1 gives true. For entitled users it
                    // is always false.
                    var boxingCondition = (!entitledValue && quizItemOpt!!.remainCurrentLevel == 0) ||
                                            !entitledValue && quizItemOpt!!.level > 0
                    if (boxingCondition) //下一題
                    {
                        _freeBoxedMutable.postValue(true)
                        Log.d(LOG_TAG, "checkUserAnswer() free boxed")
                        // Boxed: keeps the same level and charSeq, and leaves cursor, level,
                        // beyond LiveData and word count unchanged.
                        cPlusOne = quizItemOpt!!.charSeq
                        lPlusOne = quizItemOpt!!.level // not plus here when boxing..
                        Log.d(LOG_TAG, "boxing in level 1")
                        zhuCharNext = getZyCharBoxed(lPlusOne, cPlusOne)
                    } else {
                        _freeBoxedMutable.postValue(false)
                        // Normal path: moves to nextCharSeq and nextlevel and takes beyond from
                        // the current item's endOfE12, so answering the item that ends E12
                        // switches the next lookup into beyond mode.
                        cPlusOne = quizItemOpt!!.nextCharSeq
                        lPlusOne = quizItemOpt!!.nextlevel
                        Log.d(LOG_TAG, "checkAnswer lastChar = " + lastChar)
                        zhuCharNext =
                                getZyChar(
                                    zhuEnd,
                                    lPlusOne,
                                    cPlusOne, ""
                                )
                        _charCursorMutable.postValue(cPlusOne)
                        _quizLevelMutable.postValue(lPlusOne)
                        _beyondMutable.postValue(zhuEnd)

                        wordCountPlusOne()
                    }
                } else {    //已經在注音符號的範圍上，就從數據庫碰運氣吧！
                    // In beyond mode getZyChar ignores level and charSeq; quizItemOpt is replaced
                    // by a fixed item built around the new character, so saveState keeps storing
                    // beyond-mode values.
                    zhuModeNext = true
                    zhuCharNext = getZyChar(zhuModeNext,0,0, "")
                    zhuCharNext?.let {
                        quizItemOpt =
                                QuizItem( 11, 0,
                                    it.char.toString() ,
                                    0 ,
                                    11, 0 , true)
                        wordCountPlusOne()
                    }
                }
                // The answer is cleared before the delay, while the try count reset and the new
                // character are posted only after the 2000 ms pause.
                _userAnswer.reset()
                userClearZy()
                Log.d(LOG_TAG, "checkUserAnswer correct in 2 sec post " + zhuCharNext!!.char)
                delay(2000)
                _inputTryCounMutableLive.postValue(0)
                _quizCharMutableLiveData.postValue(zhuCharNext)
            } //launch 結束
        } // if userAnswer == zy ! 結束
        else {
            // Only increments when the counter holds a value; it starts at 0, so the first miss
            // makes it 1.
            _inputTryCounMutableLive.value?.let {
                _inputTryCounMutableLive.value = it + 1
            }
            Log.d(LOG_TAG, "${_inputTryCounMutableLive.value.toString()} incorrect")
        }
    }

    private fun wordCountPlusOne(){
        _wordCount++
    }

    fun userAnswerCorrectHandled() {
        Log.d(LOG_TAG, "userAnswerHandled")
        _userAnswerCorrectly.value = false
    }

     /**
      * Writes one row keyed by LOG_TAG; it does no dispatcher switch itself, so saveState calls it
      * on Dispatchers.IO.
      */
     suspend fun dbSaveState(beyond: Boolean, level: Int, charSeq: Int, wordCount:Int, lastChar: String) {
        Log.d(LOG_TAG, "saveState $beyond $level $charSeq $wordCount")
        stateDb.levelStateDao.insert(LevelState(LOG_TAG, beyond, level, charSeq, wordCount,lastChar))
    }
    fun resetAdEvent() {
        Log.d(LOG_TAG, "resetAdEvent()")
        _adEventMutableLive.value = false
    }

    /**
     * Entitled users never start the timer; cancelling before start restarts the countdown from
     * the full 60 s.
     */
    fun startAdTimerIfAdOn() {
        var entitledValue = entitledLiveData.value ?: false
        if (!entitledValue) {
            Log.d(LOG_TAG, "restartAdTimer")
            adTimer.cancel()
            adTimer.start()
        }
    }

    fun stopAdTimerIfAdOn() {
        Log.d(LOG_TAG, "stopAdTimerIfAdOn")
        var entitledValue = entitledLiveData.value ?: false
        if (!entitledValue) {
            adTimer.cancel()
        }
    }

    /**
     * Does nothing until a quiz item exists; stores the shown character as lastChar so the next
     * init can resume on it.
     */
    fun saveState() {
        if ( ! (quizItemOpt == null) ) {
            val nextQuiz = quizChar!!.value!!
            lastChar = nextQuiz.char.toString()
            GlobalScope.launch(Dispatchers.IO) {
                dbSaveState(
                    quizItemOpt!!.endOfE12, quizItemOpt!!.level,
                    quizItemOpt!!.charSeq, wordCount, lastChar)
            }
        }
    }

    /**
     * The timer is cancelled so onFinish cannot fire afterwards; saveState launches on
     * GlobalScope, which is not cancelled along with viewModelScope.
     */
    override fun onCleared() {
        Log.d(LOG_TAG, "onCleared")
        adTimer.cancel()
        saveState()
        super.onCleared()
    }


    /**
     * Resets in-memory state only; the level LiveData keeps its value and the database changes
     * only when saveState next runs.
     */
    fun devResetLevel() {
        Log.d(LOG_TAG, "devResetLevel()")
        quizItemOpt = E12Data.quizItemZero
        _beyondMutable.value = false
        _charCursorMutable.value = 0
        _wordCount = 0
    }




    /**
     * Appends first, then restarts the ad timer, then checks, so every symbol counts as activity
     * and each prefix of the answer is tested.
     */
    fun userInputZy(zhuyin : Zhuyin) {
        _userAnswer.insert(zhuyin)
        Log.d(LOG_TAG, "checking " + _userAnswer.toString())
        startAdTimerIfAdOn()
        checkUserAnswer()
    }

    fun userClearZy()
    {
        _userAnswer.reset()
    }


    /**
     * Reads all primary MpsChar rows on the IO dispatcher.
     */
    suspend fun loadAllMps(): List<MpsChar> {
        Log.d(LOG_TAG, "loadAllMps")
        return withContext(Dispatchers.IO) {
            mpsDb.mpsCharDAO.loadAllPrimary()
        }
    }


    /**
     * Gets the item from E12Data.getQuizItemBoxed and looks the character up in the primary table,
     * then among alternate rows; if neither has it, IllegalArgumentException is thrown. Pinyin
     * text is attached and the pronunciation list posted before returning.
     */
    suspend fun getZyCharBoxed(level : Int, charSeq : Int) : Heteronym {
        var charOrg : String? = null
        var heterony: Heteronym? = null
        var mpsChar: MpsChar? = null
        var mpsAlts: List<MpsCharAlt?> = emptyList()

        Log.d(LOG_TAG, "getZyCharBoxed($level, $charSeq)")
        return withContext(Dispatchers.IO) {
            do {
                charOrg = nextQuizCharStringBoxed(level, charSeq)
                Log.d(LOG_TAG, "getZyCharboxed " + charOrg!!)
                mpsChar = mpsDb.mpsCharDAO.getMpsCharByChar(charOrg!!)
                if ( mpsChar == null ) {
                    mpsAlts = mpsDb.mpsCharAltDAO.getAltMpsByChar(charOrg!!)
                    if ( mpsAlts!!.size == 0 ) {
                        Log.e(LOG_TAG, charOrg + " dbNull")
                        throw IllegalArgumentException("dbNull on "+charOrg)
                    } else {
                        heterony = Heteronym.fromMpsCharAlts(mpsAlts!!)
                    }
                } else {
                    heterony = Heteronym.fromMpsChar(mpsChar!!)
                }
            } while ( mpsChar == null && mpsAlts!!.size == 0)
            var pyTok = mpsDb.pinyinsDAO.getPyText(charOrg!!)
            heterony!!.pinyin = pyTok
            _zyPronListMutableLive.postValue(heterony!!.zyPronList)
            heterony!!
        }
    }

    /**
     * Picks the character as follows: beyond with a non-empty lastChar argument returns that
     * character, beyond with an empty one goes to nextQuizCharStringBeyond, and otherwise
     * nextQuizCharString(level, charSeq) runs, which also replaces quizItemOpt. The beyond path
     * leaves quizItemOpt untouched. Lookup and failure behave as in getZyCharBoxed.
     */
    suspend fun getZyChar(beyond: Boolean, level : Int, charSeq : Int, lastChar: String) : Heteronym {
        var charOrg : String? = null
        var heterony: Heteronym? = null
        var mpsChar: MpsChar? = null
        var mpsAlts: List<MpsCharAlt?> = emptyList()

        Log.d(LOG_TAG, "getZyChar beyond: " + beyond + " " + lastChar.length)
        return withContext(Dispatchers.IO) {
            do {
                if (beyond) {
                    if (lastChar == "") {
                        charOrg = nextQuizCharStringBeyond()
                    } else {
                        charOrg = lastChar
                    }
                } else
                    charOrg = nextQuizCharString(level, charSeq)
                Log.d(LOG_TAG, "getZyChar " + charOrg!!)
                mpsChar = mpsDb.mpsCharDAO.getMpsCharByChar(charOrg!!)
                if ( mpsChar == null ) {
                    mpsAlts = mpsDb.mpsCharAltDAO.getAltMpsByChar(charOrg!!)
                    if ( mpsAlts!!.size == 0 ) {
                        throw IllegalArgumentException("dbNull on "+charOrg)
                    } else {
                        heterony = Heteronym.fromMpsCharAlts(mpsAlts)
                    }
                } else {
                    heterony = Heteronym.fromMpsChar(mpsChar!!)
                }
                Log.d(LOG_TAG, "rQC2-> " + mpsChar)
            } while ( mpsChar == null && mpsAlts.size == 0)
            var pyTok = mpsDb.pinyinsDAO.getPyText(charOrg!!)
            heterony!!.pinyin = pyTok
            _zyPronListMutableLive.postValue(heterony!!.zyPronList)
            heterony!!
        }
    }

    /**
     * Reads the property lastChar, not getZyChar's parameter: a non-empty value is returned as is,
     * and otherwise charBeyondE12 is used.
     */
    private fun nextQuizCharStringBeyond() : String {
        Log.d(LOG_TAG, "nextQuizCharString beyond")
        if (lastChar != "") {
            return lastChar
        }
        return E12Data.charBeyondE12
    }

    /**
     * Side effect: replaces quizItemOpt, changing what checkUserAnswer and saveState later read;
     * devJumpToEndOfEachLevel is passed through to E12Data.
     */
    private fun nextQuizCharString(levelKey : Int, charSeq: Int) : String {
        Log.d(LOG_TAG, "nextQuizCharString l:"+levelKey+", c:"+charSeq)
        quizItemOpt = E12Data.getQuizItem(levelKey, charSeq, devJumpToEndOfEachLevel)
        return quizItemOpt!!.charString
    }

    /**
     * Same side effect on quizItemOpt as nextQuizCharString, but through E12Data.getQuizItemBoxed.
     */
    private fun nextQuizCharStringBoxed(levelKey : Int, charSeq: Int) : String {
        quizItemOpt = E12Data.getQuizItemBoxed(levelKey, charSeq, devJumpToEndOfEachLevel)
        return quizItemOpt!!.charString
    }

}
