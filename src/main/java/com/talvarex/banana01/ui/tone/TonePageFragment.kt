/*
 * Shows one tone page built from its Tone4 argument. Four buttons each pick a tone and show its
 * character, zhuyin and pinyin row, and a progress bar advances on ad events. Observers tied to
 * the view lifecycle react to entitlement, ad and pinyin state. Interactions, resume and
 * setActive(true) start the ad timer, while pause and setActive(false) stop it.
 */
package com.talvarex.banana01.ui.tone

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.android.material.chip.Chip
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.R
import com.talvarex.banana01.databinding.FragmentTonePageBinding

import androidx.fragment.app.Fragment

class TonePageFragment : Fragment() {
    private lateinit var binding : FragmentTonePageBinding

    val viewModel by viewModels<TonePageViewModel>()
    private lateinit var tone4 : Tone4
    private var position: Int = 0
    /**
     * This count is not saved, so a recreated fragment starts counting ad events from zero.
     */
    private var progressState = 0


    companion object {
        const val LOG_TAG = "TonePageFragment"
        const val arg_position = "arg_position"
        const val arg_tone4_parcelable = "arg_tone4"


        @JvmStatic
        fun newInstance(position: Int, tone4: Tone4): TonePageFragment {
            // The values go in the arguments because arguments survive the framework recreating
            // the fragment, and constructor parameters would not.
            return TonePageFragment().apply {
                val args = Bundle()
                args.putInt(arg_position, position)
                args.putParcelable(arg_tone4_parcelable, tone4)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(arg_position)
            // Needs the Tone4 that newInstance stored under this key; if it is missing, this line
            // throws.
            tone4 = it.getParcelable(arg_tone4_parcelable)!!

            viewModel.setPagePos(position)
            viewModel.getPyMatrix(tone4.fourTone!!)
        }
        Log.d(LOG_TAG, "onCreate pos:${position} tone4:${tone4.fourTone}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(LOG_TAG, "onCreateView..")

        // The observers below use viewLifecycleOwner, so they stop when this view is destroyed.
        binding = FragmentTonePageBinding.inflate(inflater)

        viewModel.entitledLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                Log.d(LOG_TAG, "$it entitled observed")
                // True hides the progress bar, false shows it, and null is ignored.
                if (it) {
                    binding.tonePageProgress.visibility = View.GONE
                } else {
                    binding.tonePageProgress.visibility = View.VISIBLE
                }
            }
        })

        viewModel.adEventLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Only true acts. The host must be MainActivity or the cast throws, the third
                // event sets the bar to 3, and resetAdEvent is called afterwards.
                if (it) {
                    Log.d(LOG_TAG, "$position adEvent observed")
                    (activity as MainActivity).showInterstitialIfLoaded(requireView())
                    progressState++
                    binding.tonePageProgress.progress = progressState
                    viewModel.resetAdEvent()
                }
            }
        })

        // Button indexes 0 to 3 become tone numbers 1 to 4 in onToneButtonClicked.
        binding.toneOneButton.setOnClickListener {
            onToneButtonClicked(0)
        }
        binding.toneTwoButton.setOnClickListener {
            onToneButtonClicked(1)
        }
        binding.toneThreeButton.setOnClickListener {
            onToneButtonClicked(2)
        }
        binding.toneFourButton.setOnClickListener {
            onToneButtonClicked(3)
        }

        binding.toneZyCharView.clickListener = {
            onInteracted()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pinyinStateLiveData
            .observe(viewLifecycleOwner, Observer { step ->
                if (step == null || step != 0) {
                    binding.toneZyCharView.findViewById<Chip>(R.id.py_chip)
                        .visibility = View.GONE
                } else {
                    binding.toneZyCharView.findViewById<Chip>(R.id.py_chip)
                        .visibility = View.VISIBLE
                }
            })
    }

    private fun onPyMatrix ( pyMatrix : List<List<String>>) {
        Log.d(LOG_TAG, "${position}${tone4.fourTone} onPyMatrix ${pyMatrix.toString()}")
        viewModel.pyMatrix = pyMatrix
        binding.toneZyCharView.setPyChipVisible(View.VISIBLE)
        binding.toneZyCharView.findViewById<Chip>(R.id.py_chip).text = pyMatrix[0][0]
    }

    private fun onToneButtonClicked(toneSeq : Int) {
        onInteracted()
        var pyList : List<String> = emptyList()
        Log.d(LOG_TAG, "$toneSeq ${viewModel.pyMatrix.toString()} <-- onToneBtnClk")
        // If the matrix has fewer rows than toneSeq + 1, such as two rows for toneSeq 2, the
        // pinyin list stays empty.
        if (viewModel.pyMatrix.size > toneSeq) pyList =
            viewModel.pyMatrix.get(toneSeq)
        Log.d(LOG_TAG, "$pyList <-onTButtonclk")
        // For example, the third button shows the third entry of fourTone as tone 3.
        binding.toneZyCharView.setCharAndZy(tone4.fourTone?.get(toneSeq),
            tone4.cmr?.zhuyin,
            toneSeq + 1,
            pyList)
    }

    /**
     * True starts this page's ad timer, and false stops it.
     */
    fun setActive(isActive: Boolean) {
        Log.d(LOG_TAG, "$position $tag<- setActive $isActive")
        if (isActive) {
            viewModel.startAdTimerIfAdOn()
        } else {
            viewModel.stopAdTimerIfUnpaid()
        }
    }

    private fun onInteracted() {
        Log.d(LOG_TAG, "$position $tag <-- onInteracted")
        // Starts the timer and reports the position and tag to the parent, which must be a
        // ToneFragment or the cast throws.
        viewModel.startAdTimerIfAdOn()
        (parentFragment as ToneFragment).childIsActive(position, tag)
    }

    override fun onResume() {
        Log.d(LOG_TAG, "$position ${tone4.fourTone}")
        // The click below also runs onInteracted, so each resume shows tone 1 and marks this page
        // as active with the parent.
        super.onResume()
        //always click the first button
        binding.toneOneButton.performClick()
        // restart the ad timer while the pager is being interacted with
        if (viewModel.isViewPageInteracting) {
                viewModel.startAdTimerIfAdOn()
        }
    }


    override fun onPause() {
        super.onPause()
        Log.d(LOG_TAG, "$position onPause, stopTimer")
        // Pairs with onResume, which starts the timer again through the first button's click.
        viewModel.stopAdTimerIfUnpaid()
    }

    override fun onDestroy() {
        Log.d(LOG_TAG, "destroyed ${tone4.fourTone}")
        super.onDestroy()
    }
}
