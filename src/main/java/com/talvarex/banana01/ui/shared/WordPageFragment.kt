/*
 * Shows one word of a zhuyin section across up to eight character views and, after a 1.2 second
 * countdown, hands the word's text to speakText on its own TextToSpeech engine. newInstance packs
 * the arguments, onCreate unpacks them, and onCreateView draws the word, builds the engine, starts
 * the timer and observes the view model for entitlement and ad events. onPause shuts the engine
 * down and cancels the timer. onResume rebuilds the engine if one was shut down, restarts the
 * timer and reloads the word when the view model holds another section. Page position and ad
 * progress live in the view model.
 */
package com.talvarex.banana01.ui.shared

import android.os.Bundle
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.databinding.FragmentWordPageBinding
import com.talvarex.banana01.mTTSObj
import com.talvarex.banana01.models.MpsWords
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.speakText

/**
 * A page showing one word of a zhuyin section; the word is read aloud shortly after the page appears.
 */

class WordPageFragment() : Fragment() {

    private lateinit var binding: FragmentWordPageBinding
    private val viewModel: WordPageViewModel by viewModels()
    /**
     * Null until onCreate reads the arguments; checkRecycleConsistency dereferences it with !!, so
     * the fragment must be built through newInstance.
     */
    private var zhuyin: Zhuyin? =null
    private var mpsWords: MpsWords? = null
    /**
     * Read in onCreateView and kept, so a later reload from checkRecycleConsistency draws at the
     * same density.
     */
    private var dpi = 0

    init {
        Log.d(LOG_TAG, "init")
    }
    /**
     * Replaced by each call to initMtts, which is the only place it is assigned.
     */
    private lateinit var  mTTS: TextToSpeech
    /**
     * Set true only inside the init callback on success, so onPause calls shutdown only on an
     * engine that started.
     */
    private var ttsHasStarted = false
    /**
     * True only after onPause has shut an engine down, which makes onResume rebuild it exactly in
     * that case.
     */
    private var ttsWasShutDown = false
    private lateinit var modelZhuyin : Zhuyin
    /**
     * With Wait_To_Speak and One_Tick both 1200 ms, the countdown lasts 1.2 seconds and onTick
     * only logs.
     */
    private val ttsTimer = object : CountDownTimer(Wait_To_Speak, One_Tick) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("ListenFragTimer", "onTick")
        }
        override fun onFinish() {
            // Reads the current mpsWords, so a word swapped in by checkRecycleConsistency is the
            // one spoken; a null word or null text stays silent.
            mpsWords?.let {
                val txt = it.text
                if (txt != null) {
                    Log.d(LOG_TAG, "$txt <- timer.onFinished()")
                    speakText(mTTS, txt)
                }
            }
        }
    }

    /**
     * Starts the view model's ad timer when the page becomes active and stops it otherwise.
     */
    fun setActive(isActive: Boolean){
        Log.d("TonePageFragment", "$tag ${viewModel.pagePos}<- setActive $isActive" )
        if(isActive) viewModel.startAdTimerIfAdOn() else viewModel.stopAdTimerIfAdOn()
    }

    override fun onResume() {
        Log.d(LOG_TAG, viewModel.pagePos.toString() + "resume")
        super.onResume()
        // An engine shut down by onPause is made again, so the timer has one to speak on.
        if (ttsWasShutDown) initMtts()
        ttsTimer.start()
        checkRecycleConsistency()
        setActive(true)
        if(viewModel.isViewPageInteracting)
            viewModel.startAdTimerIfAdOn()
    }

    override fun onPause() {
        super.onPause()
        // Guarded so an engine whose start failed is neither shut down nor marked for rebuilding.
        if (ttsHasStarted) {
            mTTS.shutdown()
            ttsHasStarted = false
            ttsWasShutDown = true
        }
        ttsTimer.cancel()
        Log.d(LOG_TAG, viewModel.pagePos.toString() + "pause")
        viewModel.stopAdTimerIfAdOn()
   }

    private fun initMtts(){
        Log.d("ListenFragment", "start MTTS")
        ttsWasShutDown = false
        mTTS = TextToSpeech(context, {
            // Language, pitch and rate are applied only after the engine reports success.
            if(TextToSpeech.ERROR != it) {
                with(mTTS){
                    // Language comes from the shared mTTSObj; pitch and rate of 0.8 are below the
                    // engine's normal 1.0.
                    language = mTTSObj.language
                    setPitch(0.8f)
                    setSpeechRate(0.8f)
                    ttsHasStarted = true
                }
            } else {
                // A failed engine start is only logged and leaves a silent page.
                Log.e(LOG_TAG, "mTTS init error $it" )
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, pagePos keeps the view model's value and both word fields stay null.
        arguments?.let {
            viewModel.pagePos = it.getInt(arg_position)
            zhuyin = it.getParcelable<Zhuyin>(arg_zhuyin)
            mpsWords = it.getParcelable<MpsWords>(arg_mpsWords_parcelable)
        }
    }

    /** Reloads the word from the view model when this recycled page belongs to another section. */
    fun checkRecycleConsistency(){
        // Pages of Zhuyin.t5 never reload.
        if( zhuyin!! == Zhuyin.t5) return
        // Falls back to Zhuyin.ng when the section live data has no value yet.
        modelZhuyin = viewModel.mpsSectionLiveData.value?.zy ?: Zhuyin.ng
        // Page 0 is skipped and word pages are offset by one, so pagePos 3 loads words(2). The
        // zhuyin field is not updated, so this reload repeats on every resume.
        if( zhuyin!! != modelZhuyin && viewModel.pagePos>0){
            mpsWords = viewModel.mpsSectionLiveData.value?.words(viewModel.pagePos-1)
            Log.d(LOG_TAG, "my ${zhuyin?.txt} model:${modelZhuyin.txt} $mpsWords")
            mpsWords?.let { display(it, dpi) }
        }

    }

    /**
     * Called once from onCreateView; onResume restarts the timer itself.
     */
    private fun setupSpeakTimer(){
        Log.d(LOG_TAG, "setupSpeakerTimer")
        initMtts()
        ttsTimer.start()
    }

    private fun getDpi(): Int {
        Log.d(LOG_TAG, "getDpi")
        val metrics = requireContext().getResources().getDisplayMetrics()
        return metrics.densityDpi
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Taken before display, which sizes the characters by it.
        dpi = getDpi()
        binding = FragmentWordPageBinding.inflate(inflater)
        mpsWords?.let {  display(it, dpi) }
        setupSpeakTimer()
        viewModel.entitledLiveData.observe(viewLifecycleOwner, Observer {
            // A null value is ignored; true hides the progress bar and false shows it.
            it?.apply{
                Log.d(LOG_TAG, "$it entitled observed")
                if(this) binding.wordProgressBar.visibility = View.GONE
                else binding.wordProgressBar.visibility = View.VISIBLE
            }
        })
        viewModel.adEventLiveData.observe(viewLifecycleOwner, Observer {
            // resetAdEvent clears the value so the same event does not trigger another
            // interstitial and progress step when the view is observed again.
            if(true == it) {
                Log.d("TonePageFragment", "${viewModel.pagePos} adEvent!" )
                (activity as MainActivity).showInterstitialIfLoaded(requireView())
                viewModel.progress += 1
                binding.wordProgressBar.progress = viewModel.progress
                viewModel.resetAdEvent()
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Chips show only when the state is exactly 0; null or any other value hides them.
        viewModel.pinyinStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            if(state == null || state != 0)
                setPinyinChipVisible(View.GONE)
            else
                setPinyinChipVisible(View.VISIBLE)
        })

    }

    private fun setPinyinChipVisible(visibility:Int){
        binding.wordZyChar0.setPyChipVisible(visibility)
        binding.wordZyChar1.setPyChipVisible(visibility)
        binding.wordZyChar2.setPyChipVisible(visibility)
        binding.wordZyChar3.setPyChipVisible(visibility)
        binding.wordZyChar4.setPyChipVisible(visibility)
        binding.wordZyChar5.setPyChipVisible(visibility)
        binding.wordZyChar6.setPyChipVisible(visibility)
        binding.wordZyChar7.setPyChipVisible(visibility)
    }

    /**
     * Fills the first sz views and hides the rest from the back; with sz 3, chars 0 to 2 get words
     * and 3 to 7 are gone. Words past the eighth are never shown.
     */
    private fun display(mpsWords: MpsWords, dpi:Int) {
        val sz = mpsWords.words.size
        if (sz > 0) binding.wordZyChar0.setZhuyin(mpsWords.words[0], sz, dpi)
        if (sz > 1) binding.wordZyChar1.setZhuyin(mpsWords.words[1], sz, dpi)
        if (sz > 2) binding.wordZyChar2.setZhuyin(mpsWords.words[2], sz, dpi)
        if (sz > 3) binding.wordZyChar3.setZhuyin(mpsWords.words[3], sz, dpi)
        if (sz > 4) binding.wordZyChar4.setZhuyin(mpsWords.words[4], sz, dpi)
        if (sz > 5) binding.wordZyChar5.setZhuyin(mpsWords.words[5], sz, dpi)
        if (sz > 6) binding.wordZyChar6.setZhuyin(mpsWords.words[6], sz, dpi)
        if (sz > 7) binding.wordZyChar7.setZhuyin(mpsWords.words[7], sz, dpi)
        if (sz < 8) binding.wordZyChar7.visibility = View.GONE
        if (sz < 7) binding.wordZyChar6.visibility = View.GONE
        if (sz < 6) binding.wordZyChar5.visibility = View.GONE
        if (sz < 5) binding.wordZyChar4.visibility = View.GONE
        if (sz < 4) binding.wordZyChar3.visibility = View.GONE
        if (sz < 3) binding.wordZyChar2.visibility = View.GONE
        if (sz < 2) binding.wordZyChar1.visibility = View.GONE
        if (sz == 0) binding.wordZyChar0.visibility = View.GONE
    }

    companion object {
        const val LOG_TAG = "WordPageFragement"
        const val arg_position = "arg_position"
        const val arg_zhuyin = "arg_zhuyin"
        const val arg_mpsWords_parcelable = "arg_mpsWords_parcelable"
        const val Wait_To_Speak = 1200L
        const val One_Tick = 1200L

        /**
         * Stores position, zhuyin and words in the arguments bundle, which the framework restores
         * when it recreates the fragment, so onCreate can read them again.
         */
        @JvmStatic
        fun newInstance(position: Int, zhuyin: Zhuyin, words: MpsWords) =
            WordPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(arg_position, position)
                    putParcelable(arg_zhuyin, zhuyin)
                    putParcelable(arg_mpsWords_parcelable, words)
                }
            }
    }

}
