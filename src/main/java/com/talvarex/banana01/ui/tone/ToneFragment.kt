/*
 * Hosts a ViewPager2 of tone pages backed by Tone4ViewModel, filling the adapter from
 * toneListLiveData and jumping to the page held in pagePosLiveData. A child page reports itself
 * active through childIsActive, which records the position, sets every other child inactive and
 * stores the page in the ViewModel. The toolbar shows a lock item only while the entitlement value
 * is not true, and tapping it opens a dialog that navigates to the purchase screen.
 */
package com.talvarex.banana01.ui.tone

import android.content.Context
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.R
import com.talvarex.banana01.getActionBar
import com.talvarex.banana01.database.StateDatabase
import com.talvarex.banana01.databinding.FragmentToneBinding

class ToneFragment : Fragment() {
    private lateinit var binding: FragmentToneBinding
    private lateinit var adapter: ToneFragmentStateAdapter
    private val viewModel: Tone4ViewModel by viewModels()

    /**
     * Last known page, kept in step by both childIsActive and onPageSelected and compared against
     * pagePosLiveData to skip redundant page jumps.
     */
    private var _position: Int = 0
    val position: Int
        get() = _position

    // 子頁面變為活動時呼叫，其他子頁面都設為不活動。
    fun childIsActive(pos: Int, tag: String ) {
        _position = pos
        Log.d(LOG_TAG, "$tag isActive")
        // Children are matched by fragment tag, so the caller's tag must equal its tag in
        // childFragmentManager for it to be left active.
        kickChildren(pos, tag)
        viewModel.setPage(pos)
    }

    // 要把不是此 tag 的所有子女都要扣押
    private fun kickChildren(pos: Int, tag: String){
        // Every child other than the caller is cast to TonePageFragment, so this assumes the child
        // manager holds only tone pages.
        val childList = this.childFragmentManager.fragments
        childList.forEach { ft ->
            // 所有子場景皆須除了彼並要求其他子場景停業。
            if (ft.tag != tag) {
                Log.d(LOG_TAG, "@$pos ft:${ft.tag} setInactive")
                (ft as TonePageFragment).setActive(false)
            }
        }
    }

    companion object {
        const val LOG_TAG = "ToneFragment"

        /**
         * Returns a new instance of this fragment
         */
        @JvmStatic
        fun newInstance() = ToneFragment()
    }

    var tonePageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Log.d(LOG_TAG, "$position <- onPageSelected")
            _position = position
        }
    }

    // 此為插入選項 Menu 物件以呈現在 Toolbar 上的動作機制，於 Fragment 所需實作 onCreateOptionsMenu()
    // override onCreateOptionsMenu as the interface subscribe:inflate menu root w/ R.menu.*_menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.unpaid_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this call, the options-menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The up arrow shows only while this fragment is resumed, and onPause hides it again.
        getActionBar(this)?.setDisplayHomeAsUpEnabled(true)
        Log.d(LOG_TAG, "onResume...")
    }

    override fun onPause() {
        super.onPause()
        getActionBar(this)?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // With onPrepareOptionsMenu(), we can make changes to menu items after its initial configuration and display
        // (see MenuInflater).
        val didPaidID = R.id.unpaid_lock
        val theItem = menu.findItem(didPaidID)
        // A null entitlement value is treated as unpaid, so the lock stays visible until a true
        // value arrives.
        if (viewModel.entitledLiveData.value == true) {
            // paid case need no lock, so make it hidden
            theItem.setVisible(false)
        }
        else {
            // not paid case need lock, thus make it visible
            theItem.setVisible(true)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d(LOG_TAG, "onOptionItemSelected #r.id.home...")
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            R.id.unpaid_lock -> {
                val theContext = requireContext()
                // This branch has no return, so after the dialog opens the call still reaches
                // super.onOptionsItemSelected.
                purchaseDialog(theContext)
            }
            else -> Log.d(LOG_TAG, "default...")
        }
        return super.onOptionsItemSelected(item)
    }

    private fun purchaseDialog(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.purchase_dialog_title))
            .setMessage(getString(R.string.purchase_tone_message))
            .setPositiveButton(getString(R.string.purchase_button_title)) { _, which ->
                // Respond to positive button press
                Log.d("InputFragment", which.toString())
                // Navigation runs only from the positive button, and dismissing the dialog leaves
                // the user on this screen.
                findNavController().navigate(R.id.action_tone_fragment_to_userPurchaseFragment)
            }
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding = FragmentToneBinding.inflate(inflater)

        // 這裡要取得作業狀態的資料庫
        val application = requireNotNull(this.activity).application
        StateDatabase.getInstance(application).fragmentStateDao

        viewModel.pagePosLiveData.observe(viewLifecycleOwner, Observer { pos ->
            // 僅僅在位址不同時，才需要切換到那個位址。
            if (pos != _position) {
                // Passing false jumps without the smooth-scroll animation. The check above skips
                // the call when the pager is already on that page, for example a stored 2 while
                // _position is 2.
                binding.viewpager.setCurrentItem(pos, false)
            }
        })

        viewModel.entitledLiveData.observe(viewLifecycleOwner, Observer { didPaid ->
            if (didPaid != null) {
                Log.d(LOG_TAG, "didPaid: $didPaid observered")
            }
        })

        adapter = ToneFragmentStateAdapter(this@ToneFragment)
        // The adapter is attached before toneListLiveData is observed, so the first list delivered
        // has an adapter to fill.
        binding.viewpager.adapter = adapter
        binding.viewpager.registerOnPageChangeCallback(tonePageChangeCallback)

        viewModel.toneListLiveData.observe(viewLifecycleOwner, Observer { tone4List ->
            tone4List?.let {
                Log.d(LOG_TAG, "toneList observed ${tone4List.size}")
                adapter.setItems(tone4List)
            }
        })
        return binding.root
    }

    private fun actShowInterstitial() {
        (activity as MainActivity).showInterstitialIfLoaded(this.requireView())
    }

    override fun onDestroyView() {
        // This is paired with the registration in onCreateView, so the pager drops the callback
        // when its view is destroyed.
        binding.viewpager.unregisterOnPageChangeCallback(tonePageChangeCallback)
        Log.i(LOG_TAG, "OnDestroy...")
        super.onDestroyView()
    }
}
