/*
 * Implements an on-screen Zhuyin keyboard as a LinearLayout that inflates its key layout and
 * listens to its own buttons for clicks and hovers. Callers attach a plain InputConnection, a
 * ZyInputConnection, or both. For most keys a click reads the button label and commits it as text
 * to the InputConnection. When the label's first character matches a Zhuyin value, that symbol
 * also goes to the ZyInputConnection. The delete and first-tone keys skip the text path and act
 * only on the ZyInputConnection. Both connections are nullable fields, so a click made before a
 * setter runs, or after dcZyInputConnection, is dropped or only partly delivered.
 */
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

class ZyKeyboardFragment(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    View.OnClickListener, View.OnHoverListener {
    private val LOG_TAG = "zyKeyboard"
    /**
     * Receives the raw label text of each ordinary key; it may stay null while only the Zhuyin
     * connection is used.
     */
    private var inputConnection: InputConnection? = null
    /**
     * Receives decoded Zhuyin symbols and delete requests; dcZyInputConnection sets it back to
     * null.
     */
    private var zyInputConnection: ZyInputConnection? = null

    private val keyValues = SparseArray<String>()

    private lateinit var button1: Button
    private lateinit var button2: Button

    private lateinit var binding: FragmentZyKeyboardBinding

    init {
        Timber.i("init()")

        // Passing this as the parent attaches the inflated keys directly to this layout, so the
        // binding's buttons are children of the keyboard itself.
        binding = FragmentZyKeyboardBinding.inflate(LayoutInflater.from(context), this)

        // Each key gets this view as both its click and its hover listener through the Button
        // extension at the end of the file.
        binding.buttonB.setListeners(this)
        binding.buttonP.setListeners(this)
        binding.buttonM.setListeners(this)
        binding.buttonF.setListeners(this)
        binding.buttonD.setListeners(this)

        binding.buttonT.setListeners(this)
        binding.buttonN.setListeners(this)
        binding.buttonL.setListeners(this)
        binding.buttonG.setListeners(this)
        binding.buttonK.setListeners(this)
        binding.buttonH.setListeners(this)

        binding.buttonJ.setListeners(this)
        binding.buttonQ.setListeners(this)
        binding.buttonX.setListeners(this)
        binding.buttonZh.setListeners(this)     // zh
        binding.buttonCh.setListeners(this)
        binding.buttonSh.setListeners(this)
        binding.buttonR.setListeners(this)

        binding.buttonZ.setListeners(this)
        binding.buttonC.setListeners(this)
        binding.buttonS.setListeners(this)

        binding.buttonA.setListeners(this)
        binding.buttonO.setListeners(this)
        binding.buttonE.setListeners(this)
        binding.buttonEh.setListeners(this)    // e
        binding.buttonAi.setListeners(this)
        binding.buttonEi.setListeners(this)
        binding.buttonAo.setListeners(this)
        binding.buttonOu.setListeners(this)
        binding.buttonAn.setListeners(this)
        binding.buttonEn.setListeners(this)
        binding.buttonAng.setListeners(this)
        binding.buttonNg.setListeners(this)
        binding.buttonEr.setListeners(this)

        binding.buttonI.setListeners(this)
        binding.buttonU.setListeners(this)
        binding.buttonYu.setListeners(this)

        binding.buttonT1.setListeners(this)    // ˉ
        binding.buttonT2.setListeners(this)    // ˊ
        binding.buttonT3.setListeners(this)    // ˇ
        binding.buttonT4.setListeners(this)    // ˋ
        binding.buttonT5.setListeners(this)    // ˙

        // Delete gets only a click listener, so hovering over it never reaches onHover.
        binding.buttonDelete.setOnClickListener(this)

        keyValues.put(R.id.button_b, "ㄅ")
        keyValues.put(R.id.button_d, "ㄉ")

    }

    fun setInputConnection(inputConnection: InputConnection) {
        Timber.i("setIc " + inputConnection.toString())
        this.inputConnection = inputConnection
    }

    fun setZyInputConnection(zyInputConnection: ZyInputConnection) {
        Timber.i("setZyIc " + this.zyInputConnection)
        this.zyInputConnection = zyInputConnection
    }

    /**
     * Detaches the Zhuyin connection so later clicks reach only the plain InputConnection, if one
     * is set; a second call only logs.
     */
    fun dcZyInputConnection() {
        if (zyInputConnection == null) {
            Timber.i("dc but already null")
            return
        }
        zyInputConnection = null
    }

    /**
     * Returns the button's label, or an empty string for a null or non-Button view, which callers
     * treat as a signal to ignore the event.
     */
    private fun getButtonTitle(v: View?) : String {
        if (v == null) {
            return ""
        }
        if (v is Button) {
            val button: Button = v
            return button.text as String
        }
        return ""

    }


    override fun onClick(v: View?) {
        val buttonText = getButtonTitle(v)
        Timber.i("onClick " + buttonText)

        // A key with an empty label is ignored even if it is delete or a tone key, so those
        // buttons need visible text to work.
        if (buttonText == "") {
            return
        }
        // Once at least one connection is set the click proceeds, and every later call is a safe
        // call, so a missing connection simply receives nothing.
        if (inputConnection == null && zyInputConnection == null) {
            Timber.i("both inputConnection is null")
            return
        }

        if (v == null) {
            Timber.i("view0 is null")
            return
        }

        when (v.id) {
            R.id.button_delete -> delete()
            // The first tone is sent as Zhuyin.t1 directly instead of being matched from the
            // label, and nothing is committed to inputConnection.
            R.id.button_t1 -> tone1()

            else -> {
                Timber.i("ic commit-> " + buttonText)
                // Only the first character of the button text is matched against Zhuyin.zy. With
                // no match, the text still goes to inputConnection but nothing goes to zyInputConnection.
                val zy = Zhuyin.values().find { it.zy == buttonText[0] }

                // A newCursorPosition of 1 places the cursor just after the committed label.
                inputConnection?.commitText(buttonText, 1)
                inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))


                if (zy != null) {
                    zyInputConnection?.sendZy(zy)
                }
            }
        }
    }

    /**
     * Only the Zhuyin connection is asked to delete; the plain InputConnection gets no deletion.
     */
    private fun delete() {
        Timber.i("del!")
        zyInputConnection?.deleteBackward()
    }

    private fun tone1() {
        Timber.i("tone1")
        zyInputConnection?.sendZy(Zhuyin.t1)
    }

    /**
     * Returning true consumes hover events on labelled buttons; a null, unlabelled or non-Button
     * view returns false, leaving the event unconsumed.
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

/**
 * Registers the keyboard fragment as both click and hover listener of this button.
 */
inline fun Button.setListeners(keyboard: ZyKeyboardFragment) {
    setOnClickListener(keyboard)
    setOnHoverListener(keyboard)
}
