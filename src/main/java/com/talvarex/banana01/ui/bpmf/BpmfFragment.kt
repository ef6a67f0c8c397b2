/*
 * Shows a four-column grid of Zhuyin entries and opens the vocabulary screen for a tapped entry.
 * While the user is not entitled, it shows a progress bar and a lock menu item, and the lock item
 * offers the purchase screen. The view model's ad timer starts in onResume and is cancelled in
 * onStop. Each finished cycle shows an interstitial through MainActivity, advances the progress
 * bar by one and clears the event. The adapter starts from zhuyinOptFullList and only takes the
 * view model's list when that list is longer than the free list.
 */
package com.talvarex.banana01.ui.bpmf

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.R
import com.talvarex.banana01.databinding.FragmentBpmfBinding
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.ui.main.GridItemDecoration

class BpmfFragment : Fragment() {

    companion object {
        const val LOG_TAG = "BpmpFragment"
    }

    // via Fragment KTX
    private val viewModel: BpmfViewModel by viewModels()

    private lateinit var binding: FragmentBpmfBinding
    private lateinit var adapter: BpmfAdapter
    /**
     * Counts finished ad cycles and is pushed into the progress bar. It lives only in this
     * fragment instance, so it starts again at 0 when the fragment is recreated.
     */
    private var progressState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below are never invoked
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentBpmfBinding.inflate(inflater)

        // recylerview settings
        binding.bpmfGrid.setHasFixedSize(true)
        binding.bpmfGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        val spacing = resources.getDimensionPixelSize(R.dimen.grid_spacing)
        // The same pixel value is passed for both spacing arguments.
        binding.bpmfGrid.addItemDecoration(GridItemDecoration(spacing, spacing))

        /**
         * observing...
         */
        // ad(progress bar) observer
        viewModel.entitledLiveData.observe(viewLifecycleOwner,{
            Log.d(LOG_TAG, "$it vm.didPaid observed")
            // True hides the bar and false shows it. A null value matches neither branch and
            // leaves the visibility unchanged.
            when (it) {
                true -> {
                    binding.bpmfProgressBar.visibility = View.GONE
                }
                false -> {
                    binding.bpmfProgressBar.visibility = View.VISIBLE
                }
            }
        })

        // ad is done
        viewModel.getAdEventLiveData().observe(viewLifecycleOwner,{
            // LiveData hands its latest value to every new observer, such as a recreated view.
            // Resetting the event to false after handling keeps one finished timer from showing a
            // second interstitial.
            if (it != null) {
                if (it) {
                    // Ad timer is done!
                    (activity as MainActivity).showInterstitialIfLoaded(requireView())
                    progressState += 1
                    binding.bpmfProgressBar.progress = progressState
                    viewModel.resetAdEvent()
                }
            }
        })

        // Each tap on a grid cell passes that cell's Zhuyin straight to navigation.
        adapter = BpmfAdapter( zhuyinOptFullList, ZhuyinListener { zy ->
            Log.d(LOG_TAG, "$zy <- clickListner ")
            navToVocabulary(zy)
        })

        binding.bpmfGrid.adapter = adapter

        viewModel.zyFeatureList.observe(viewLifecycleOwner,{ list ->
            if (list != null && list.size > getZhuyinFreeList().size)
                adapter.setFeatureList(list)
        })

        return binding.root
    }

    private fun navToVocabulary(zyObj: Zhuyin ) {
        // The Zhuyin travels as a Parcelable or Serializable argument, built by
        // BpmfFragmentDirections.
        findNavController().navigate(
            BpmfFragmentDirections.actionBpmfFragmentToVocabularyFragment(zyObj))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be an AppCompatActivity.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        // The action bar can be absent, so the up arrow is set only when one exists.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }


    override fun onResume() {
        super.onResume()
        // Pairs with stopAdTimerIfAdOn in onStop, so the countdown restarts from its full length
        // each time the fragment resumes.
        viewModel.startAdTimerIfAdOn()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopAdTimerIfAdOn()
    }


    /**
     * Menu setting
     */
    override fun onCreateOptionsMenu(
        menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.unpaid_menu, menu)
        // Hide lock button when user paid.
        val didPaid = viewModel.entitledLiveData.value ?: false
        val mItemLocked = menu.findItem(R.id.unpaid_lock)

        when (didPaid) {
            true -> mItemLocked.isVisible = false
            false -> mItemLocked.isVisible = true
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The lock item opens the dialog, and the method still returns the superclass result
            // afterwards.
            R.id.unpaid_lock -> purchaseDialog(requireContext())

            else -> Log.d(LOG_TAG, "default...")
        }

        return super.onOptionsItemSelected(item)
    }

    private fun purchaseDialog(context: Context) {
        val alertDialog = MaterialAlertDialogBuilder(context)

        alertDialog.setTitle(getString(R.string.purchase_dialog_title))
            .setMessage(getString(R.string.purchase_bpmf_message))
            .setPositiveButton(getString(R.string.purchase_button_title)) { dialog, which ->
                Log.d(LOG_TAG, which.toString())
                // The positive button navigates by action id. The dialog has no other button, and
                // dismissing it leaves the user here.
                findNavController().navigate(R.id.action_bpmf_fragment_to_userPurchaseFragment)
            }.show()
    }

}
