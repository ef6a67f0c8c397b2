/*
 * Shows one zhuyin symbol with its pinyin chip, calls play on it after a delay, and lets the user
 * step through symbols with vertical swipes. The symbol comes from the fragment arguments in
 * onCreate. onCreateView then binds it, wires the swipe handler and starts the speak timer. Each
 * swipe tells swipeListner which symbol is being left and moves to the neighbouring symbol, kept
 * within bpmfViewModel.zyFeatureList. It then hands the new symbol to vocabularyViewModel, rebinds
 * the text and restarts the timer. onStop shuts down the speech engine and cancels the timer.
 */
package com.talvarex.banana01.ui.bpmf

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
import com.talvarex.banana01.OnSwipeTouchListener
import com.talvarex.banana01.databinding.FragmentZhuyinLeaderBinding
import com.talvarex.banana01.mTTSObj
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.models.next
import com.talvarex.banana01.models.previous

class ZhuyinLeaderFragment : Fragment() {
    /**
     * The current symbol. It is null when no argument was supplied, and each swipe replaces it.
     */
    private var zhuyin: Zhuyin? = null
    private lateinit var binding: FragmentZhuyinLeaderBinding
    private val bpmfViewModel: BpmfViewModel by viewModels()
    private val vocabularyViewModel: VocabularyViewModel by viewModels()
    private lateinit var mTTS: TextToSpeech
    /**
     * Set by the host. Each swipe passes it the symbol being left, before the move happens.
     */
    var swipeListner: SwipeListner? = null

    companion object {
        const val One_tick: Long = 1200 //ms
        const val Wait_To_Speak: Long = 1200

        const val LOG_TAG = "VocabularyZhuyinLeaderFragement"

        const val arg_zhuyin: String = "arg_zhuyin"

        @JvmStatic
        fun newInstance(zhuyin: Zhuyin) =
            ZhuyinLeaderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(arg_zhuyin, zhuyin)
                }
            }
    }

    private fun initMtts() {
        Log.d("ListenFragment", "start MTTS")
        // Initialization is asynchronous, so the engine settings can only be applied inside this
        // listener once the engine reports ready.
        mTTS = TextToSpeech(context, TextToSpeech.OnInitListener {
            if (it != TextToSpeech.ERROR) {
                // Pitch and speech rate are both slowed to 0.8; a failed init is only logged.
                mTTS.language = mTTSObj.language
                mTTS.setPitch(0.8f);
                mTTS.setSpeechRate(0.8f);
            }else{
                Log.e(LOG_TAG, "mTTS init error "+it)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key leaves zhuyin null, so the text views get null and both swipe methods
            // fall back or throw.
            zhuyin = it.getParcelable(arg_zhuyin)
        }
    }

    override fun onStop() {
        super.onStop()

        // mTTS is lateinit. This relies on onCreateView having already run setupSpeakTimer, which
        // creates it.
        mTTS.shutdown()
        timer.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    // Plays the current zhuyin once the single tick has elapsed
    private val timer = object : CountDownTimer(One_tick, One_tick) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("ListenFragTimer", "onTick")
        }
        override fun onFinish() {
            zhuyin?.play(requireContext())
        }
    }

    private fun setupSpeakTimer() {

        // This runs on view creation and on every swipe, so each new zhuyin plays 1200 ms after it
        // appears. The engine made for the previous zhuyin is shut down before a fresh one is made.
        if (::mTTS.isInitialized) mTTS.shutdown()
        initMtts()
        timer.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
        // The loading bar stays visible until the entitlement value turns true.
        bpmfViewModel.getEntitledLiveData().observe(getViewLifecycleOwner(), { entitled ->
            Log.d(LOG_TAG, "${entitled} vm.entitle observed")
            if (entitled) {
                binding.progressBarZhuyinLeader.visibility = View.GONE
            } else {
                binding.progressBarZhuyinLeader.visibility = View.VISIBLE
            }
        })

        // Nothing changes here: a feature list longer than zhuyinFreeList is only logged.
        bpmfViewModel.zyFeatureList.observe(viewLifecycleOwner, Observer{
            if (it != null) {
                if (it.size > zhuyinFreeList.size) {
                    Log.d("VocabularyFragment", "fullfeature")
                }
            }
        })
        // The observers above use binding. This works because LiveData delivers to
        // viewLifecycleOwner only after it starts, which is later than this assignment.
        binding = FragmentZhuyinLeaderBinding.inflate(inflater)
        binding.zhuyinLeadText.text = zhuyin?.txt

        // Swiping down moves to the previous symbol and swiping up moves to the next.
        binding.root.setOnTouchListener(object : OnSwipeTouchListener (requireContext()) {
            override fun onSwipeDown() {
                super.onSwipeDown()

                this@ZhuyinLeaderFragment.toPrevious()
            }
            override fun onSwipeUp() {
                super.onSwipeDown()
                this@ZhuyinLeaderFragment.toNext()
            }

        })

        setupSpeakTimer()

        binding.zyPyChip.text = zhuyin?.py
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vocabularyViewModel.pinyinStateLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // A pinyin state of 0 shows the chip and any other value hides it. A null state
                // leaves the chip unchanged.
                if (it == 0) {

                    binding.zyPyChip.setVisibility(View.VISIBLE)
                }else{
                    binding.zyPyChip.setVisibility(View.GONE)
                }
            }
        })
    }


    /**
     * Requires a current symbol and a loaded feature list; otherwise the !! operators throw.
     */
    fun toPrevious() {
        swipeListner?.onSwipeDown(zhuyin!!)
        Log.d(LOG_TAG, "toPrevious")

        // With no current symbol this falls back to Zhuyin.b before the list check.
        var _zhuyin = zhuyin?.previous() ?: Zhuyin.b
        val fullList = bpmfViewModel.zyFeatureList.value!!
        // Wrap around to the last available zhuyin when the previous one isn't in the feature list
        _zhuyin = if (fullList.contains(_zhuyin) ) _zhuyin else fullList.last()

        zhuyin = _zhuyin
        // The fragment field and the view model are both updated so they hold the same symbol.
        vocabularyViewModel.setZhuyin(_zhuyin)

        binding.zhuyinLeadText.text = _zhuyin.txt
        binding.zyPyChip.text = zhuyin?.py
        setupSpeakTimer()
    }

    fun toNext() {
        Log.d(LOG_TAG, "toNext")
        swipeListner?.onSwipeUp(zhuyin!!)

        // For example, if the current symbol is the last entry of the feature list and next()
        // returns one not in the list, the line below wraps to fullList[0].
        var _zhuyin = zhuyin?.next() ?: Zhuyin.b
        val fullList = bpmfViewModel.zyFeatureList.value!!

        // Wrap around to the first available zhuyin when the next one isn't in the feature list
        _zhuyin= if (fullList.contains(_zhuyin) ) _zhuyin else fullList[0]
        zhuyin = _zhuyin
        vocabularyViewModel.setZhuyin(_zhuyin)

        binding.zhuyinLeadText.text = _zhuyin.txt
        binding.zyPyChip.text = zhuyin?.py
        setupSpeakTimer()
    }

}
