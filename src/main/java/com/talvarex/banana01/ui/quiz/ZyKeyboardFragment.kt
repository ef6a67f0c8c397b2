package com.talvarex.banana01.ui.quiz

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.LinearLayout
import com.talvarex.banana01.R
import com.talvarex.banana01.databinding.FragmentZyKeyboardBinding
import com.talvarex.banana01.models.Zhuyin
import timber.log.Timber

/**
 * Keyboard view that sends each key press to an InputConnection, a ZyInputConnection, or both.
 * Either may be absent.
 */
class ZyKeyboardFragment(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    View.OnClickListener, View.OnHoverListener {
    private val LOG_TAG = "zyKeyboard"
    private var inputConnection: InputConnection? = null
    private var zyIc0: ZyInputConnection? = null

    private val keyValues = SparseArray<String>()

    private lateinit var button1: Button
    private lateinit var button2: Button

    private lateinit var binding: FragmentZyKeyboardBinding

    init {
        Timber.i("init()")

        // Passing this as the parent attaches the inflated keys directly to this LinearLayout.
        binding = FragmentZyKeyboardBinding.inflate(LayoutInflater.from(context), this)

        setListeners(binding.buttonB, this)
        setListeners(binding.buttonP, this)
        setListeners(binding.buttonM, this)
        setListeners(binding.buttonF, this)
        setListeners(binding.buttonD, this)

        setListeners(binding.buttonT, this)
        setListeners(binding.buttonN, this)
        setListeners(binding.buttonL, this)
        setListeners(binding.buttonG, this)
        setListeners(binding.buttonK, this)
        setListeners(binding.buttonH, this)

        setListeners(binding.buttonJ, this)
        setListeners(binding.buttonQ, this)
        setListeners(binding.buttonX, this)
        setListeners(binding.buttonZh, this)     // zh
        setListeners(binding.buttonCh, this)
        setListeners(binding.buttonSh, this)
        setListeners(binding.buttonR, this)

        setListeners(binding.buttonZ, this)
        setListeners(binding.buttonC, this)
        setListeners(binding.buttonS, this)

        setListeners(binding.buttonA, this)
        setListeners(binding.buttonO, this)
        setListeners(binding.buttonE, this)
        setListeners(binding.buttonEh, this)    // e
        setListeners(binding.buttonAi, this)
        setListeners(binding.buttonEi, this)
        setListeners(binding.buttonAo, this)
        setListeners(binding.buttonOu, this)
        setListeners(binding.buttonAn, this)
        setListeners(binding.buttonEn, this)
        setListeners(binding.buttonAng, this)
        setListeners(binding.buttonNg, this)
        setListeners(binding.buttonEr, this)

        setListeners(binding.buttonI, this)
        setListeners(binding.buttonU, this)
        setListeners(binding.buttonYu, this)

        setListeners(binding.buttonT1, this)    // ˉ
        setListeners(binding.buttonT2, this)    // ˊ
        setListeners(binding.buttonT3, this)    // ˇ
        setListeners(binding.buttonT4, this)    // ˋ
        setListeners(binding.buttonT5, this)    // ˙

        binding.buttonDelete.setOnClickListener(this)

        keyValues.put(R.id.button_b, "ㄅ")
        keyValues.put(R.id.button_d, "ㄉ")

    }

    fun setInputConnection(ic0: InputConnection) {
        Timber.i("setIc " + ic0.toString())
        this.inputConnection = ic0
    }

    fun setZyInputConnection(receiver1: ZyInputConnection) {
        Timber.i("setZyIc " + zyIc0)
        this.zyIc0 = receiver1
    }

    /**
     * Detaches the Zhuyin receiver. When none is set, this only logs.
     */
    fun dcZyInputConnection() {
        if (zyIc0 == null) {
            Timber.i("dc but already null")
            return
        }
        zyIc0 = null
    }

    /**
     * Returns the button's text. A null view or a non-Button view gives an empty string.
     */
    private fun getButtonTitle(v: View?) : String {
        if (v == null) {
            return ""
        }
        if (v is Button) {
            val button: Button = v as Button
            return button.text as String
        }
        return ""

    }


    override fun onClick(v: View?) {
        val buttonText = getButtonTitle(v)
        Timber.i("onClick " + buttonText)

        // A view without text is ignored before its id is checked.
        if (buttonText == "") {
            return
        }
        // With neither connection set, a click does nothing.
        if (inputConnection == null && zyIc0 == null) {
            Timber.i("both inputConnection is null")
            return
        }

        if (v == null) {
            Timber.i("view0 is null")
            return
        }

        when (v.id) {
            R.id.button_delete -> delete()
            // Tone 1 is sent as Zhuyin.t1 by id. The other tone keys go through the text-matching
            // branch.
            R.id.button_t1 -> tone1()

            else -> {
                Timber.i("ic commit-> " + buttonText)
                // Only the first character of the button text is matched against Zhuyin.zy. With
                // no match, the text still goes to inputConnection but nothing goes to zyIc0.
                val zy = Zhuyin.values().find { it.zy == buttonText[0] }

                inputConnection?.commitText(buttonText, 1)
                // A BACK key-down follows every commit on the same connection.
                inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))


                if (zy != null) {
                    zyIc0?.sendZy(zy)
                }
            }
        }
    }

    private fun delete() {
        Timber.i("del!")
        zyIc0?.deleteBackward()
    }

    private fun tone1() {
        Timber.i("tone1")
        zyIc0?.sendZy(Zhuyin.t1)
    }

    /**
     * Consumes the hover event only for a Button with non-empty text.
     */
    override fun onHover(v: View?, event: MotionEvent?): Boolean {
        val buttonText = getButtonTitle(v)
        if (buttonText == "") {
            return false
        }
        Timber.i("onHover " + buttonText)
        return true
    }


}
