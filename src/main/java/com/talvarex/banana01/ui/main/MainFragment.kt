/*
 * Shows a two-column grid of FunPods and sends taps to their screens, while MainViewModel drives
 * the pinyin choice, ad timing and interstitial ads. onCreateView builds the list and observes
 * entitlement, navigation and ad events, all tied to the view lifecycle. onViewCreated adds an
 * observer for the pinyin state. Entitlement decides which FunPod list fills the adapter and
 * whether the ad timer is cancelled. onResume starts the ad timer for users who are not entitled,
 * and onStop cancels it.
 */
package com.talvarex.banana01.ui.main

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.R
import com.talvarex.banana01.databinding.FragmentMainBinding
import com.talvarex.banana01.models.FunPod
import com.talvarex.banana01.models.FunPodRepository
import com.talvarex.banana01.models.Zhuyin

class MainFragment : Fragment() {
    private val viewModel: MainViewModel by viewModels()
    private lateinit var binding: FragmentMainBinding
    private var dummyShow = false
    private lateinit var funPodList: List<FunPod>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, Android does not call onCreateOptionsMenu, so the pinyin menu would never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pinyin_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.pinyin_menu_item -> {
                onPinyinMenu()
            }
            else -> {
                Log.d("ListenFragment", "omi")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onPinyinMenu() {

        val btTitle: String
        val pinyinDialogMessage: String
        val pinyinStateValue: Int
        // A null value falls to the else branch, so the dialog then offers to show pinyin and sets
        // state 0.
        val ld = viewModel.pinyinStateLiveData.value

        // state 0: pinyin shown, state 1: pinyin hidden
        if (ld != null && ld == 0) {
            btTitle = getString(R.string.pinyin_hide_bt_title)
            pinyinDialogMessage = getString(R.string.pinyin_dialog_message_to_hide)
            pinyinStateValue = 1
        } else {
            btTitle = getString(R.string.pinyin_show_bt_title)
            pinyinDialogMessage = getString(R.string.pinyin_dialog_message_to_show)
            pinyinStateValue = 0
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.pinyin_dialog_title))
            .setMessage(pinyinDialogMessage)
            .setPositiveButton(btTitle) { _, _ ->
                viewModel.updatePinyinStateIfChanged(pinyinStateValue)
            }
            .setNeutralButton(getString(R.string.pinyin_no_change_bt_title)) { _, whichButton ->
                Log.d(LOG_TAG, whichButton.toString())
            }.show()


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentMainBinding.inflate(inflater)
        binding.mainList.setHasFixedSize(true)
        // Two columns; the same pixel size is passed for both spacing arguments of the decoration.
        binding.mainList.layoutManager = GridLayoutManager(requireContext(), 2)
        val spacingPixelSize = resources.getDimensionPixelSize(R.dimen.grid_spacing_small)
        binding.mainList.addItemDecoration(
            GridItemDecoration(
                spacingPixelSize,
                spacingPixelSize
            )
        )

        // Each emission replaces the adapter. The free list is the default, and a null value
        // counts as unpaid.
        viewModel.entitledLiveData.observe(viewLifecycleOwner) { didPaid ->

            funPodList = viewModel.getFunListFree()

            // When paid, the ad timer is stopped before the paid list replaces the free one.
            if (didPaid != null && didPaid) {
                Log.d(LOG_TAG, "didPaid observed cancel AdTimer if any")
                viewModel.cancelAdTimer()
                funPodList = viewModel.getFunListPaid()
            }
            binding.mainList.adapter = MainListAdapter(
                this,
                requireContext(),
                funPodList,
                FunPodListener { funPod ->
                    viewModel.onFunPodClicked(funPod)
                    // The click only reports to the view model. All navigation in this fragment
                    // happens in the navigateToFun observer.
                    viewModel.onNavigated()
                }
            )
        }

        viewModel.navigateToFun.observe(viewLifecycleOwner) {
            // A null value means there is nothing to navigate to.
            it?.let { funPod ->
                try {
                    MediaPlayer.create(requireContext(), R.raw.ui_loading).start()
                    // The vocabulary pod needs a Zhuyin argument and goes through the generated
                    // directions. Every other pod navigates by its own navId.
                    if (funPod == FunPodRepository.vocabulary) {
                        findNavController().navigate(
                            MainFragmentDirections.actionMainFragmentToVocabularyFragment(
                                Zhuyin.b
                            )
                        )
                    } else {
                        findNavController().navigate(funPod.navId)
                    }
                } catch (e: Exception) {
                    // Any exception from playing the sound or from navigating is logged instead of
                    // crashing the fragment.
                    Log.e(LOG_TAG, e.toString())
                }
            }
        }

        viewModel.adEventLiveData.observe(viewLifecycleOwner){ adEvent->
           if(adEvent != null && adEvent) {

               Log.d(LOG_TAG, "observed adEvent true")

                Snackbar.make(
                    requireView(),
                    60000L.toString(),
                    Snackbar.LENGTH_SHORT
                ).show()

                actShowInterstitial()
                viewModel.resetAdEvent()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.pinyinStateLiveData.observe(viewLifecycleOwner) {
            Log.d(LOG_TAG, "$it <-- pinyinStateLd observed")
            // State 0 sets dummyShow to true; 1 or null sets it to false.
            dummyShow = it == 0
        }
   }

    private fun actShowInterstitial() {
        // The host activity must be MainActivity, because this cast throws for any other host.
        val act = activity as MainActivity
        act.showInterstitialIfLoaded(requireView())
    }

    override fun onResume() {
        super.onResume()
        Log.d(LOG_TAG, "onResume()")

        // An entitlement that is not yet known counts as not entitled, so the timer starts.
        val isEntitled = viewModel.entitledLiveData.value ?: false
        if(!isEntitled) {
            Log.d(LOG_TAG, "resume-> !entitled")
            viewModel.startAdTimer()
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with onResume, so a timer started there is cancelled once the fragment stops.
        viewModel.cancelAdTimer()
    }

    private fun contextFun() {
        Log.d(LOG_TAG, "contextFun")
        val displayMetrics = context?.resources?.displayMetrics
        displayMetrics?.let {

            val dp = it.density
            val sp = it.scaledDensity
            val w = it.widthPixels
            val h = it.heightPixels
            val xdpi = it.xdpi
            val ydpi = it.ydpi

            Log.d(LOG_TAG, "dpi:${displayMetrics.densityDpi},sca_den:$sp,$xdpi, w:$w,h:$h")
            // Screen size divided by the scaled density. For example, 1080 px / 2.75 gives about
            // 392.7.
            val wsp = w / sp
            val hsp = h / sp
            Log.d(LOG_TAG, "wsp: $wsp ,hsp: $hsp")
        }
    }

    companion object {
        const val LOG_TAG = "MainFragment"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainFragment()
    }
}
