package com.talvarex.banana01.viewmodel

import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.database.ProgressStateAndProns
import com.talvarex.banana01.model.textdata.E12Data
import com.talvarex.banana01.util.isEmulator
import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.R
import com.talvarex.banana01.billing.BillingRepository
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom
import com.talvarex.banana01.database.PronRepository
import com.talvarex.banana01.engineerscaffold.noodles.NoticeType
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.model.ZyAnatomy
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

private const val TAG = "QuizViewModel"

fun Progress.progState() = E12Data.incarnateProgressState(this)

/**
 * Without an explicit choice, whether to jump to the end follows isEmulator().
 */
fun ProgressStateAndProns.next(jumpToEndOpt: Boolean? = null) =
    E12Data.getNextQuiz(
        this,
        jumpToEndOpt ?: isEmulator()
    )

class QuizViewModel(
    private val repository: PronRepository,
    private val billingRepository: BillingRepository,
    // dev ==
    val testJumpOn3: Boolean = false
) : ViewModel() {

    companion object {
        /**
         * Process-wide state. backAvailable is true while more words are recorded than
         * volatileBackwardNeedle; with both at 0 it is false.
         */
        private val accomplishedWords: MutableList<Char> = mutableListOf()
        val backAvailable: Boolean get() = accomplishedWords.size > volatileBackwardNeedle;
        var volatileBackwardNeedle = 0
            private set
    }

    private var textToSpeech: TextToSpeech? = null

    /** the [StateFlow] which inner data class [ProgressStateAndProns] uses to be displayed on
     * the [QuizScreen].
     */
    private val _progressStateAndProns = MutableStateFlow(ProgressStateAndProns.l0c0)
    val progressStateAndProns: StateFlow<ProgressStateAndProns> = _progressStateAndProns.asStateFlow()

    //  == data from db ==
    /** this updates from [repository] , whenever the [Progress] entity is updated,
     * this viewModel will populate the new [progressStateAndProns] . **/
    private val _progressData = MutableStateFlow(Progress.l0c0)
    val progressData: StateFlow<Progress> = _progressData.asStateFlow()

    /** holding a list of previous characters replied by the user **/
    private val _lookbackList = MutableStateFlow(listOf<Char>())
    val lookbackFlow = _lookbackList.asStateFlow()

    /** the control flag which decides whether [coreui.LookBackDialog] should pop up**/
    private val _popLoopback = MutableStateFlow(false)
    val popLoopbackFlow = _popLoopback.asStateFlow()

    // == voluminous user input ==
    private val _isLookingBack = MutableStateFlow(false)
    val isLookingBack = _isLookingBack.asStateFlow()
    private val _userPronounced = MutableStateFlow(Pronounciation())

    /** the value is by default a blank [Pronounciation], filled as the user inputs. */
    val userProunced = _userPronounced.asStateFlow()

    /** the [Mps] keys offered to the user; each one the user presses modifies the [userProunced]'s value,
     * (but it doesn't validate if the [Mps]s are meaningful in the Zhuyin semantics).*/
    val keyList = Mps.zyKeyboard
    private var volatileInputMpsTrain = mutableListOf<Mps>()

    /** blocks user input while moving from one character to the next */
    private val _disabledDuringTrans = MutableStateFlow(false)

    /** true while text-to-speech is running, so that calls don't overlap. **/
    private val _t2sIng = MutableStateFlow(false)

    private val _viewModelEvent = MutableStateFlow(ViewModelEvent.None)
    val viewModelEvent = _viewModelEvent.asStateFlow()

    /** if the Mps insertion was correct, set [_userAnswerCorrectly] to true **/
    private val _userAnswerCorrectly = MutableStateFlow(false)
    val userAnswerCorrectly = _userAnswerCorrectly.asStateFlow()

    private val _snackbarVisual = MutableStateFlow(SnackbarVisualsCustom())
    val snackBarVisual: StateFlow<SnackbarVisualsCustom> = _snackbarVisual.asStateFlow()

    /** when the character flow reached the end of the preview, show the prompt to the user**/
    private val _isPreviewEnd = MutableStateFlow(false)
    val isPreviewEnd = _isPreviewEnd.asStateFlow()


    val disabledDuringTransFlow = _disabledDuringTrans.asStateFlow()

     val entitleByOptFlow = MutableStateFlow(false) // -> isPreviewEnd
    // ↑════════════════════════════════════════════════════════════════════════════════════
    init {
        viewModelScope.launch {
            billingRepository.currentOtpFromDb.collectLatest {
                // Entitled when at least one record is for "taro_silver" with an active
                // entitlement; collectLatest drops a pending emit if a newer list arrives.
                val isPurchased = it.filter { it.product=="taro_silver" && it.isEntitlementActive}.size >=1
                Log.i("QuizViewModel", "130 silver = $isPurchased\n\t$it, ")
                entitleByOptFlow.emit(isPurchased)
            }
        }

        viewModelScope.launch {
            repository.progressFlow.collect {

                // The preview-end rule below reads entitlement only when progress emits. A later
                // purchase changes nothing until the next Progress arrives. Without entitlement,
                // the preview ends at level above 0 or cursor above 80 (81 at level 0 ends it, 80
                // does not).
                _progressData.value = it

                // ==== on Preview ====
                val isPrevEnd = (!entitleByOptFlow.value && (it.level>0 || it.cursorInLevel>80))

                Log.d("QuizViewModel","\uD83E\uDD21128" +
                        " isPrevEnd: $isPrevEnd, entitled:${entitleByOptFlow.value}, cil: ${it.cursorInLevel} rmn:${it.remainInCurrentLevel}, level:${it.level}")

                if (_isPreviewEnd.value != isPrevEnd) {
                    _isPreviewEnd.value = isPrevEnd
                }

                // ↑===================== conditional Ending ===================↑
                /* ❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇❇ */
                _viewModelEvent.update{ ViewModelEvent.textToSpeech }
                // Loaded before input is re-enabled on the next line, so presses stay blocked
                // until the new character's pronunciations are in place.
                forwadingStatePopulateProunciations()
                _disabledDuringTrans.update { false }

            }
        }
        Log.d("QuizViewModel", "inited")
    }

    /**
     * Only the most recently created engine is shut down.
     */
    override fun onCleared() {
        textToSpeech?.shutdown()
        super.onCleared()
    }

    /**if the char has change, pull its data from DB; retried until it is available */
    private suspend fun forwadingStatePopulateProunciations() {
        val newData = _progressData.value.progState()

        var pl = repository.getPronounces(newData.char)

        // Polls every 200 ms with no upper bound. A character with no stored pronunciations never
        // returns, and input stays disabled.
        while (pl.isEmpty()) {
            delay(200)
            Log.d("QuizViewModel","~162 ${newData.char}  ${pl.size}")
            pl = repository.getPronounces(newData.char)
        }
        Log.d("QuizViewModel", "\uD83D\uDC31165 ${pl.size}")

        // Filled before publishing, so observers never see the new character with an empty
        // pronunciation list.
        newData.setPronounce(pl)
        _progressStateAndProns.update { newData }
        // ===================================================================
        Log.d("QuizViewModel", "\uD83D\uDC31144 ${newData.getPronouciationsAsString()}")
        // Each newly loaded character starts unanswered.
        _userAnswerCorrectly.emit(false)
    }

    private suspend fun moveBack(c: Char) {
        val p = repository.getPronounces(c.toString())
        _progressStateAndProns.update { a ->
            val progressStateNew = a.copy(char = c.toString())
            progressStateNew.setPronounce(p)
            progressStateNew
        }
        _snackbarVisual.update { SnackbarVisualsCustom("167 back $c") }
        Log.d("QuizViewModel","\uD83D\uDC31187 ${_progressStateAndProns.value.getPronouciationsAsString()}")

        _userAnswerCorrectly.emit(false)
    }

    //  =========================  Looking Backwards  ======================================
    /**which opens the dialog to choose*/
    fun lookback(){


        val listOfChars = E12Data.lookback(_progressData.value.level,_progressData.value.cursorInLevel, true)
        viewModelScope.launch {
            _lookbackList.emit(listOfChars)
            _popLoopback.emit(true)
        }
    }

    /**查找符合 [_lookbackList] 里面的條目，如果沒有则返回-1*/
    private fun charInLoopback(s: String): Int {
        val lp = _lookbackList.value
        if (lp.size == 0){
            return -1;
        }
        // s must be non-empty; only its first char is looked up. Returns -1 on an empty list or no
        // match.
        val idx = lp.indexOf(s.toCharArray()[0])
        Log.d("QuizViewModel","206 index=$idx")
        return idx;
    }

    /**when the modal pop up, and the user select nothing but let the modal dismiss*/
    fun dismissLoopback(){
        _popLoopback.update { false }
    }
    /**when the modal pop up, and the user select specific [char]*/
    fun onLoopbackSelected(char: Char){
        Log.d("QuizViewModel", "213 $char")
        _popLoopback.update {  false }

        viewModelScope.launch(Dispatchers.IO) {
            moveBack(char)
            _isLookingBack.update { true }
        }
        _viewModelEvent.update { ViewModelEvent.textToSpeech }

    }
    //  ====================== ↑end↑ Looking Backwards  ======================================


    /**
     * this op does the following:
     * - send out current state to DB
     * - let [QuizViewModel._progressStateAndProns] to get a new one.
     */
    fun progressStateMoveNext(devJumpToEnd: Boolean = false) {

        // Nothing here updates _progressStateAndProns. The UI moves only if progressFlow emits the
        // inserted Progress.
        viewModelScope.launch(Dispatchers.IO) {
            val progressStateAndProns = _progressStateAndProns.value.next(devJumpToEnd)
            val progress = progressStateAndProns.progress
            repository.insertProgress(progress)
        }
    }

    //  == dataop for input phonemes ==

    fun userInputZy(mps: Mps) {

        // Drops all presses while moving between characters.
        if(_disabledDuringTrans.value) return

        if(mps is Mps.Del){ _userPronounced.update {
            val debug =onUserDelete(it)
            Log.d("QuizViewModel", "`227 del -> ${debug?.desc?:"null"}")
            debug ?: it

        }
        }
        else {
            // Keeps the order of presses so that delete undoes the most recent one.
            volatileInputMpsTrain.add(mps)
            _userPronounced.update { it.copy().apply { set(mps) } }
        }

        // Checked after every press, deletes included, so the answer is accepted as soon as it
        // matches.
        if(checkAnwer()){ onCorrect() }
            else{
                Log.d("QuizViewModel", "245 incorrect!")
            }
    }

    /**
     * Returns null while input is disabled, and the caller keeps the current value. An empty
     * anatomy or empty train resets to a blank Pronounciation.
     */
    fun onUserDelete(p: Pronounciation): Pronounciation? {

        if(_disabledDuringTrans.value){
            Log.d("QuizViewModel","~242 disabled period")
            return null
        }
        Log.d("QuizViewModel", "252 : ${p.zyAnatomy.desc} input:${volatileInputMpsTrain.size}")




        //  ==    1. ZyAnatomy.Empty && volatileInputMpsTrain.size == 0 -> Pronounciation()
        if(p.zyAnatomy == ZyAnatomy.Empty && volatileInputMpsTrain.size==0){ return Pronounciation()}
        //  ==    2. p.zyAnatomy == ZyAnatomy.Empty -> Pronounciation()
        if (p.zyAnatomy == ZyAnatomy.Empty)
        {Log.d("QuizViewModel","248 null to empty ");return Pronounciation()}
        //  ==    3. volatileInputMpsTrain.size==0 -> Pronounciation()
        if (volatileInputMpsTrain.size==0) {return Pronounciation()}


        val mps = volatileInputMpsTrain.last().also{ Log.d("QuizViewModel","last is ${it.pinyin}")}

        // == 1. rhymes ==
        if (mps is Mps.Rhyme)
            return  volatileInputMpsTrain.removeLast().let{ p.copy(rhyme = null)}

        // == 2. medials ==
        if (mps is Mps.Medial)
            return  volatileInputMpsTrain.removeLast().let { p.copy(medial = null) }

        // == 3. consonant ==
        if (mps is Mps.Consonant)
            return   volatileInputMpsTrain.removeLast().let { p.copy(consonant = null)  }

        // == 4. tone ==
        if (mps is Mps.Tone) when(mps.asInt){
            // Tone 1 falls through to the last resort. The whole pronunciation is cleared while
            // its entry stays in the train.
            1 -> {} // ㄅ+一+(tone上聲, the first press of consonant in 蓝硬)+「SWRH」Input objet.
            else ->  return  volatileInputMpsTrain.removeLast().let { p.copy( Mps.Tone(1)) }
        }

        // == last resort ==
        return Pronounciation()

    }

    private fun checkAnwer(): Boolean {

        Log.d(
            "QuizViewModel",
            "275 🐱checkAnswer user:${_userPronounced.value.let{it.desc}}, ${
                if(progressStateAndProns.value.pronounciations.isNotEmpty())  progressStateAndProns.value.pronounciations[0].desc else "ProgressState is empty!"
            }"
        )
        // Throws IllegalStateException when the current character has no pronunciations, before
        // the empty branch below.
        check(progressStateAndProns.value.pronounciations.isNotEmpty()){

                "🐱~278 pronouciations.size == 0 !"
        }
        if(progressStateAndProns.value.pronounciations.isEmpty()){
            Log.d("QuizViewModel","~274 🐱pron.size0")
            return false
        }

        // Correct if the input equals any one reading, so any reading of a polyphonic character is
        // accepted.
        progressStateAndProns.value.pronounciations.forEach {
            Log.d( "QuizViewModel","280 it:${it.desc} user:${_userPronounced.value.desc}")
            if ( _userPronounced.value == it){
                return true
            }
        }
        return false
    }

    //  ==   ==
    /**need more information to configure this func*/
    fun t2sChar(context: Context, delay: Long = 0) {

        if (_t2sIng.value) {
            return
        }
        // else:
        viewModelScope.launch {
            delay(delay)
            t2sCharAsync(context)
        }
    }

    /**
     * speaks the current character for [QuizViewModel.t2sChar]
     * */
    private suspend fun t2sCharAsync(context: Context) {
        if (_t2sIng.value) {
            return
        }
        // _t2sIng is set only inside the init callback and cleared once speak is queued, not when
        // speech finishes.
        textToSpeech = TextToSpeech(context) { status ->
            _t2sIng.update{true}
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech?.apply {
                    setSpeechRate(0.8f)
                   // Prefers one of two named Chinese voices. Otherwise a Voice for Locale.TAIWAN,
                   // named after the character, is built.
                   val twvoice = voices.firstOrNull{
                       it.name == "zh-TW-language" || it.name=="zh-CN-language"
                   }?.also { voice ->
                       voice.features.forEach{ feature ->
                           Log.d("QuizViewModel","314:  $feature ${voice.quality}")
                       }
                   }

                    val voice = twvoice ?:
                    Voice(progressStateAndProns.value.char,Locale.TAIWAN,1, 1,false,HashSet<String>().also { it.add("male") }).also { Log.d("QuizViewModel","$320 tw null") }
                    setVoice(voice)

                    // QUEUE_ADD plays after anything already queued instead of interrupting it.
                    speak(progressStateAndProns.value.char, TextToSpeech.QUEUE_ADD, null, null)
                    _t2sIng.update{false}

                }
            }
        }
    }

    ///////////////////////////////////// Preview End Prompt //////////////////////////////////////////
    fun popPreviewEndPrompt(){
        Log.d("QuizViewModel","339 testingPreviewEndprompt!")
        _isPreviewEnd.value = true
    }
    fun flipPreviewEndPrompt(){
        _isPreviewEnd.apply { value = !value }
    }

    /////////////////////////////////  playground private func  ////////////////////////////////////

    private fun onCorrect() {
        // The message lists all readings only for a character with two or more. A single reading
        // gives an empty message.
        val message = if(progressStateAndProns.value.pronounciations.size > 1)
            progressStateAndProns.value.getPronouciationsAsString() else ""
        viewModelScope.launch {
            _userAnswerCorrectly.emit(true)
            // 1. block input during the transition
            _disabledDuringTrans.update{true}
            Log.d("QuizViewModel", "351 \uD83D\uDC31")


            //2.  _snackbarVisual as response
            _snackbarVisual.update {
                SnackbarVisualsCustom(
                    message = message,
                    drawableRes = R.drawable.baseline_check_24,
                    contentDescriptionRes = R.string.content_description_correct,
                    type = NoticeType.Exciting
                )
            }
            // 3. notify both the snackbar and the text to speech
            _viewModelEvent.update{ ViewModelEvent.Both }

            // Gives the snackbar and speech time to play before input is cleared and the character
            // changes.
            delay(2000)

            // ==============================AFTER 2000 ms =========================================
            // ======================================================================================

            //3: clear input
            volatileInputMpsTrain.clear()




            //3.5 resolve some sort of changing lookback mode: ==================================
            if(charInLoopback(_progressStateAndProns.value.char) == -1) {
                //  == finally, if this is not preview Mode ==

                if (_isPreviewEnd.value != true) {


                    //4: send off to repo/db
                    Log.d("QuizViewModel", "\uD83D\uDC7A371, forwarding ${progressStateAndProns.value.getDesc()}")


                    // == accmp ==
                    accomplishedWords.add(progressStateAndProns.value.char.toCharArray()[0])



                        // accomplishedWords lives in the companion object, so it is shared by
                        // every instance and outlives onCleared.
                        Log.d("QuizViewModel", "ac" + accomplishedWords.size)





                    // == check:
                    Log.d(
                        "QuizViewModel",
                        "374 accm." + accomplishedWords.size + " lateset: ${accomplishedWords.last()}"
                    )

                    // A second 2000 ms delay, so the next Progress is written about 4 s after a
                    // correct answer. next() reads the state current at that moment.
                    viewModelScope.launch(Dispatchers.IO) {
                        //5: scheduled update to UI because of Progress update
                        delay(2000)

                        val progressStateNext = progressStateAndProns.value.next(false)
                        val progress = progressStateNext.progress;
                        repository.insertProgress(progress)

                    }
                } else Log.d("QuizViewModel", "381 prevEnd:  ${_isPreviewEnd.value}")

            } else{ // ===ROLLBACK===
                Log.d("QuizViewModel","365: isLookingBack")


                // Any character present in _lookbackList takes this branch, even one reached by
                // moving forward. Reloading from _progressData returns to the stored position
                // instead of advancing.
                volatileBackwardNeedle = 0;
                forwadingStatePopulateProunciations()
                _disabledDuringTrans.update{false}
            }

                // Runs on both paths, after the delay, so the correct answer stays visible during
                // the transition.
                _userPronounced.update{ Pronounciation() }

        }


    }

}
