/*
 * Displays one Chinese character with up to three zhuyin symbols, a tone mark image and a pinyin
 * chip. It reads the character aloud through a TextToSpeech engine that is created on first use,
 * and it takes symbol-by-symbol input from the soft keyboard. Content arrives in one of two ways.
 * setZhuyin and setCharAndZy set everything at once by running setChar, setZy and then setTone in
 * that order. The ZyInputConnection callbacks sendZy and deleteBackward change it piece by piece
 * instead. setChar and setTone each call speak with QUEUE_FLUSH, so the later utterance cuts off
 * the earlier one. The engine lives in mTTSOpt until the view is detached; it is then shut down
 * and cleared, and the next speak builds a new one.
 */
package com.talvarex.banana01.ui.shared

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.talvarex.banana01.R
import com.talvarex.banana01.databinding.FragmentZyCharViewBinding
import com.talvarex.banana01.mTTSObj
import com.talvarex.banana01.models.Heteronym
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.models.ZyPron
import com.talvarex.banana01.models.ZyType
import com.talvarex.banana01.ui.quiz.ZyInputConnection

import timber.log.Timber

/**
 * Serves both as the display and as the input target: the touch, focus and IME overrides below
 * make the whole layout act as a text editor whose input arrives through ZyInputConnection.
 */
class ZyCharView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle),
ZyInputConnection {

    private val LOG_TAG = "ZyCharView"

    /**
     * Null until the first speak and again after onDetachedFromWindow; getmTTS is the only place
     * that creates it.
     */
    private var mTTSOpt:TextToSpeech?=null

    /**
     * Runs after the tapped character or symbol has started its sound; nothing in this view
     * assigns it.
     */
    var clickListener: (() -> Unit)? = null

    private var _text: String = ""

    private val editText0 = EditText(context)

    private var pyList: List<String> = listOf()

    private var binding: FragmentZyCharViewBinding

    private var charTextView : TextView

    /**
     * Slot 0 holds the consonant, slot 1 the medial and slot 2 the rhyme when sendZy fills them.
     * setZy instead fills them left to right, so a string longer than three characters overflows
     * the list.
     */
    private var mpsTextViewList : List<TextView>

    private var toneEndImageView : ImageView

    /**
     * Horizontal guideline that setZy moves to 0.21 for a single symbol and to 0.5 otherwise.
     */
    private var guideLineH0 : Guideline

    private var pyChip : Chip
    init {

        binding = FragmentZyCharViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true)

        charTextView = binding.zyCharChar0
        mpsTextViewList = listOf(binding.zyCharMps0Text, binding.zyCharMps1Text, binding.zyCharMps2Text)
        toneEndImageView = binding.zyCharToneEndImage
        guideLineH0 = binding.zyCharLineH0
        pyChip = binding.pyChip

        charTextView.setOnClickListener {
            // The sound starts before clickListener runs.
            speak()
            clickListener?.invoke()
        }

        binding.zyCharMps0Text.setOnClickListener {
            // Plays only the symbol shown in the tapped view, not the whole character.
            getTextAndPlay(it)
            clickListener?.invoke()
        }

        binding.zyCharMps1Text.setOnClickListener {
            getTextAndPlay(it)
            clickListener?.invoke()
        }

        binding.zyCharMps2Text.setOnClickListener {
            getTextAndPlay(it)
            clickListener?.invoke()
        }

        initInputConnection()
    }

    private fun getTextAndPlay(view: View) {
        // A view that is not a TextView plays nothing, and a null result from box also skips
        // playback.
        val atv: TextView = view as? TextView ?: return
        val text: CharSequence = atv.text
        Zhuyin.box(text.toString())?.play(context)
    }

    private fun getmTTS(){
        if(mTTSOpt ==null) {
            // The engine is built lazily and only once. Language, pitch and rate are applied only
            // when init does not report ERROR; then the character asked for before the engine was
            // ready is spoken.
            mTTSOpt= TextToSpeech(context,TextToSpeech.OnInitListener { status ->
                if (status != TextToSpeech.ERROR) {
                    // The language is copied from the shared mTTSObj, while pitch and rate are
                    // fixed at 0.8.
                    mTTSOpt?.language=mTTSObj.language
                    mTTSOpt?.setPitch(0.8f)
                    mTTSOpt?.setSpeechRate(0.8f)
                    // Reads the text view at init time, so the character shown when the engine
                    // becomes ready is the one spoken.
                    mTTSOpt?.speak(charTextView.text.toString(),TextToSpeech.QUEUE_FLUSH,null, null)
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        Log.d(LOG_TAG, "onDetachedW")
        // Don't forget to shutdown mTTSOpt!
        mTTSOpt?.let {
            if (it.isSpeaking) {
                it.stop()
            }
            it.shutdown()
            // Cleared so that the next speak builds a fresh engine rather than calling a shut-down
            // one.
            mTTSOpt = null
        }
        super.onDetachedFromWindow();
    }

    private fun speak(){
        val text = charTextView.text.toString()
        // On the first call this only starts the engine, and the init listener then speaks the
        // character.
        getmTTS()
        // API 21 and later use the overload that takes a Bundle and an utterance id; older
        // versions use the HashMap one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTTSOpt?.speak(text,TextToSpeech.QUEUE_FLUSH,null, null)
        } else {
            mTTSOpt?.speak(text,TextToSpeech.QUEUE_FLUSH,null)
        }

    }

    /**
     * Only the first pronunciation and the first pinyin are used. An empty list leaves the
     * previous symbols, tone or chip text in place. charCounts and dpi go only to setGuideLine.
     */
    fun setZhuyin(heteronym: Heteronym, charCounts:Int, dpi:Int){
        setGuideLine(charCounts, dpi)

        this.setChar(heteronym.char)

        if (heteronym.zyPronList.size>0) {
            this.setPron(heteronym.zyPronList[0])
        }

        if (heteronym.pinyinList.size>0) {
            pyChip.setText(heteronym.pinyinList[0])
        }
        this.visibility = View.VISIBLE
    }

    private var zyPron:ZyPron?=null
    private fun setPron(pron: ZyPron){
        // setZy must run before setTone because resetMps inside setZy hides the tone image.
        zyPron = pron
        this.setZy(pron.cmrString)
        this.setTone(pron.tone)
    }

    fun setPyChipVisible(visibility: Int = View.VISIBLE) {
        pyChip.visibility = visibility
    }

    fun setChar(charOpt: Char?) {
        // A null character is shown and spoken as '?'.
        val char =  charOpt ?: '?'
        Log.d(LOG_TAG, "setChar ${char}")
        this.charTextView.setText(char.toString())
        this.speak()
    }

    // Scales the vertical guidelines by screen density and the number of characters shown.
    private fun setGuideLine(charCount: Int, dpi: Int) {

        val zyCharLineV1 = binding.zyCharLineV1
        val zyCharLineV2 = binding.zyCharLineV2
        val zyCharLineV3 = binding.zyCharLineV3

        // At 560 dpi every factor is 1, so the base percentages are used unchanged; lower
        // densities give factors above 1.
        val factor = 560f / dpi.toFloat()

        // Below 380 dpi the base becomes 504 and fr is cut to 70%; for example, 320 dpi gives an
        // enFactor0 of 1.575 and an fr of about 1.10.
        val enFactor0 = if (dpi < 380) 504f / dpi.toFloat() else factor
        // Reduced by 5% unless it is exactly 1; for example, 420 dpi gives an enFactor0 of 1.333
        // and an enFactor of about 1.267.
        val enFactor = if (enFactor0 == 1f) enFactor0 else enFactor0 * 0.95f

        val fr = if (dpi < 380) enFactor0 * 0.7f else enFactor

        val factorStr = String.format("%.2f", enFactor0)
        val frStr = String.format("%.2f", fr)
        Log.d(LOG_TAG, "dpi:${dpi}, factor:$factorStr fr:$frStr")
        var perV1 = 0.78f
        var perV2 = 0.86f
        var perV3 = 0.80f

        // Counts outside 3 to 8 keep the unscaled defaults. For example, 4 characters at 420 dpi
        // give perV1 ≈ 0.836, perV2 ≈ 0.887 and perV3 ≈ 0.907.
        when (charCount) {
            3 -> {
                perV1 = 0.69f * fr
                perV2 = 0.78f * fr
                perV3 = 0.73f * enFactor0
            }
            4 -> {
                perV1 = 0.66f * fr
                perV2 = 0.70f * fr
                perV3 = 0.68f * enFactor0

            }
            5 -> {
                perV1 = 0.65f * fr
                perV2 = 0.68f * fr
                perV3 = 0.65f * enFactor0

            }
            6 -> {
                perV1 = 0.63f * fr
                perV2 = 0.65f * fr
                perV3 = 0.63f * enFactor0
            }
            7 -> {
                perV1 = 0.625f * fr
                perV2 = 0.645f * fr
                perV3 = 0.63f * enFactor0
            }
            8 -> {
                perV1 = 0.608f * fr
                perV2 = 0.630f * fr
                perV3 = 0.61f * enFactor0
            }
        }
        // The names cross over: line V1 takes perV3, V2 takes perV1 and V3 takes perV2.
        setGuidePercent(zyCharLineV1, perV3)
        setGuidePercent(zyCharLineV2, perV1)
        setGuidePercent(zyCharLineV3, perV2)
    }

    /**
     * Sets the guide percent of a guideline.
     * @param guideline the guideline
     * @param percent the percent
     */
    private fun setGuidePercent(guideline: Guideline, percent: Float) {
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = percent
        // Assigning the params back makes the guideline request a new layout, which editing the
        // field alone does not.
        guideline.layoutParams = params
    }

    fun setTone(zyTone: Zhuyin){
        // t2 to t5 map to their numbers, and every other value, t1 included, becomes 1.
        when(zyTone) {
            Zhuyin.t2  -> this.setTone(2)
            Zhuyin.t3  -> this.setTone(3)
            Zhuyin.t4  -> this.setTone(4)
            Zhuyin.t5  -> this.setTone(5)
            else  -> this.setTone(1)
        }
    }

    fun setTone(toneSeq:Int=1){
        Log.d(LOG_TAG, "setTone ${toneSeq}")
        // Only 2, 3 and 4 have images; 1, 5 and any other number hide the tone mark.
        when(toneSeq) {
            2    -> {
                this.toneEndImageView.visibility = View.VISIBLE
                this.toneEndImageView.setImageResource(R.drawable.ic_t2_256)
            }
            3    -> {
                this.toneEndImageView.visibility = View.VISIBLE
                this.toneEndImageView.setImageResource(R.drawable.ic_t3_256)
            }
            4    -> {
                this.toneEndImageView.visibility = View.VISIBLE
                this.toneEndImageView.setImageResource(R.drawable.ic_t4_256)
            }
            else -> this.toneEndImageView.visibility = View.GONE
        }
        // Speaks again even when only the tone changed, which cuts off the utterance started by
        // setChar.
        this.speak()
    }

    fun setZy(zyOpt: String?) {
        if(zyOpt == null) {
            this.resetMps()
        } else {
            // Positions the horizontal guideline by the number of zhuyin symbols
            val cArray = zyOpt.toCharArray()
            when(cArray.size) {
                2    -> {
                    mpsTextViewList[2].visibility = View.GONE
                    this.setGuidePercent(guideLineH0, 0.5f)
                }
                1    -> {
                    mpsTextViewList[1].visibility = View.GONE
                    mpsTextViewList[2].visibility = View.GONE
                    this.setGuidePercent(guideLineH0, 0.21f)
                }
                else -> {
                    // Three symbols, and also an empty string, keep the guideline at 0.5.
                    this.setGuidePercent(guideLineH0, 0.5f)
                }
            }

            cArray.forEachIndexed { i, char ->
                mpsTextViewList[i].setText(char.toString())
                mpsTextViewList[i].visibility = View.VISIBLE
            }
        }
        // Clears every slot and hides the tone image whatever happened above, so only the
        // guideline position survives from the branch before. For example, a two-symbol string
        // sets the guideline to 0.5, clears all slots and then shows slots 0 and 1 again below.
        this.resetMps()

        if (zyOpt ==null ) { return }
        val cArray = zyOpt.toCharArray()

        cArray.forEachIndexed { i, char ->
            mpsTextViewList[i].setText(char.toString())
            mpsTextViewList[i].visibility = View.VISIBLE
        }
    }

    private fun resetMps() {
        // Hiding the tone image here is why callers set the tone after the symbols.
        toneEndImageView.visibility = View.GONE
        mpsTextViewList.map {
            it.setText("")
            it.visibility = View.GONE
        }

    }

    fun setCharAndZy(charOpt: Char?, zy: String?, toneSeq: Int, pyList: List<String>){
        // Runs char, symbols and tone in the order that setZy requires. An empty pyList leaves the
        // chip text unchanged, unlike setPinin.
        this.setChar(charOpt)
        this.setZy(zy)
        this.setTone(toneSeq)
        if (pyList.size == 0) return
        pyChip.setText(pyList[0])
    }

    fun setPinin(pyList: List<String>, visibility:Int=View.VISIBLE){
        // Expects a non-empty list, since it reads the first entry without checking.
        pyChip.setText(pyList[0])
        this.pyChip.visibility = visibility
    }


    private fun initInputConnection() {
        Timber.i("initIc")
        // Being focusable in touch mode lets a tap give this view focus so the soft keyboard can
        // target it.
        this.focusable = View.FOCUSABLE
        setFocusableInTouchMode(true)

        // Returning false leaves every key event to default handling, so back still works.
        setOnKeyListener { view, keyCode, _ ->
            Timber.i("lambda ${keyCode}")
            // Shows a snackbar for every key event that reaches the listener before returning.
            Snackbar.make(view, "lambda!", Snackbar.LENGTH_SHORT).show()
            false
        }
    }

    lateinit private var inputConnection : BaseInputConnection
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        // A new connection is built each time an input method binds. TYPE_NULL asks the keyboard
        // for raw key events rather than composed text.
        inputConnection = BaseInputConnection(this, false)
        Log.i(LOG_TAG, "onCreateIC")
        outAttrs?.actionLabel = null
        outAttrs?.inputType = InputType.TYPE_NULL
        outAttrs?.imeOptions = EditorInfo.IME_ACTION_NONE

        return inputConnection
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The result of super is ignored and true is always returned, so this view keeps receiving
        // the rest of each gesture.
        super.onTouchEvent(event)
        Log.i(LOG_TAG, "onTouchEvent()")
        if (event !=null) {
            // Only ACTION_DOWN opens the keyboard, and SHOW_FORCED forces it open.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
            }
        }
        return true
    }

    override fun sendZy(zy: Zhuyin) {
        Log.i(LOG_TAG, "sendZy ${zy.zy}")
        // Each symbol replaces whatever is in the slot for its type. Unlike setZy, this leaves the
        // other slots and the guideline untouched and does not speak.
        if (zy.type == ZyType.Con) {
            mpsTextViewList[0].setText(zy.txt)
            mpsTextViewList[0].visibility =View.VISIBLE
        }
        if (zy.type == ZyType.Med) {
            mpsTextViewList[1].setText(zy.txt)
            mpsTextViewList[1].visibility =View.VISIBLE
        }
        if (zy.type == ZyType.Rhy) {
            mpsTextViewList[2].setText(zy.txt)
            mpsTextViewList[2].visibility =View.VISIBLE
        }
        if (zy.type == ZyType.Tone) {
            // t1 and t5 have no mark, while t2 to t4 show the same images that setTone uses.
            if ((zy == Zhuyin.t1) || (zy == Zhuyin.t5)) {
                // Looks the tone image up by id each time; it is the same view held in
                // toneEndImageView.
                this.findViewById<ImageView>(R.id.zy_char_tone_end_image).visibility =
                    View.GONE
            } else {
                this.findViewById<ImageView>(R.id.zy_char_tone_end_image).visibility =
                    View.VISIBLE
                when (zy) {
                    Zhuyin.t2 -> this.findViewById<ImageView>(R.id.zy_char_tone_end_image)
                        .setImageResource(R.drawable.ic_t2_256)
                    Zhuyin.t3 -> this.findViewById<ImageView>(R.id.zy_char_tone_end_image)
                        .setImageResource(R.drawable.ic_t3_256)
                    Zhuyin.t4 -> this.findViewById<ImageView>(R.id.zy_char_tone_end_image)
                        .setImageResource(R.drawable.ic_t4_256)
                }
            }
        }
    }

    override fun deleteBackward() {
        Timber.i("zyIc deleteBackward()")

        // Clears all three slots and the tone mark at once, not just the last symbol entered.
        this.resetMps()
    }

    override fun onCheckIsTextEditor(): Boolean {
        // Reporting itself as a text editor lets the input method manager show the soft keyboard
        // for this view.
        return true
    }
}
