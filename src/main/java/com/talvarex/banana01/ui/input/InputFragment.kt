/*
 * Shows the input screen: a ViewPager2 of word pages with matching tabs, add and remove buttons,
 * and a purchase menu item. onCreateView wires up the adapter, the tab mediator and the observers.
 * The view model's page list drives the adapter and the current page, entitlement drives the menu,
 * and the enabled state of each button comes from its own LiveData. The add button opens a reused
 * dialog whose Done action hands the text to the view model, and each page swipe reports the
 * selected position back, so inserts and removals act on the current page.
 */
package com.talvarex.banana01.ui.input

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.talvarex.banana01.R
import com.talvarex.banana01.ZoomOutPageTransformer
import com.talvarex.banana01.databinding.InputFragmentBinding

class InputFragment : Fragment() {

    companion object {
        const val LOG_TAG = "InputFragment"
        fun newInstance() = InputFragment()
    }

    private lateinit var binding: InputFragmentBinding
    private val viewModel: InputViewModel by viewModels()
    private lateinit var adapter: InputAdapter
    private lateinit var mDialogView: View

    // Handles Page Change event
    var pageChangeCallBack: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        val LOG_TAG = "InputPccb"

        override fun onPageSelected(position: Int) {
            viewModel.setItemPos(position)
            super.onPageSelected(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.unpaid_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.unpaid_lock -> onUnpaidClicked()
            else -> Log.d("QuizFragement", "default ...")
        }
        // Returns the superclass result even when the lock item was handled, so the click is not
        // marked as consumed here.
        return super.onOptionsItemSelected(item)
    }

    private fun onUnpaidClicked() {
        purchaseDialog(requireContext())
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val unpaidItem = menu.findItem(R.id.unpaid_lock)
        // A null value counts as not entitled, so the lock item stays visible.
        if (viewModel.entitledLiveData.value == true) {
            // entitled, set menu Item invisible.
            unpaidItem.isVisible = false
        } else {
            // Not entitled, set menu Item visible.
            unpaidItem.isVisible = true
        }
        super.onPrepareOptionsMenu(menu)
    }

    private fun setObserver() {
        viewModel.entitledLiveData.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(paid: Boolean?) {
                Log.d(
                    LOG_TAG,
                    "paidLd " + if (paid!!) "paid" else "paid NOT"
                )
                // Invalidating the menu re-runs onPrepareOptionsMenu, which reads the new
                // entitlement to show or hide the lock item.
                requireActivity().invalidateOptionsMenu()
            }
        })

        viewModel.itemListMediatorLive.observe(
            viewLifecycleOwner,
            object : Observer<List<PageItem>?> {
                override fun onChanged(pageItemList: List<PageItem>?) {
                    if (pageItemList != null) {
                        Log.d(
                            LOG_TAG,
                            "vm.PageItemListLd $pageItemList"
                        )
                        // The view model's position is reapplied after each list update. For
                        // example, after appendNew inserts at index 2 and sets the position to 2,
                        // the pager moves to the new page. A null position falls back to the first
                        // page.
                        adapter.setItems(pageItemList)
                        binding.viewPager2.currentItem = viewModel.getPagePositionLiveData().value ?: 0
                    }
                }
            })

        viewModel.delFabEnable.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(enable: Boolean) {
                binding.inputRemoveFab.isEnabled = enable
            }
        })

        viewModel.addFabEnable.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(enable: Boolean) {
                binding.inputAddFab.isEnabled = enable
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = InputFragmentBinding.inflate(inflater)

        // Page fragments are held by this fragment's child FragmentManager and follow its lifecycle.
        adapter = InputAdapter(this)
        binding.viewPager2.adapter = adapter
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallBack)
        // Each tab title is read from the view model's list at the same position, which relies on
        // that list and the adapter holding the same items; the mediator rebuilds the tabs when
        // the adapter reports changes.
        TabLayoutMediator(binding.inputTab, binding.viewPager2,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    Log.d(LOG_TAG, "tabMed $position")
                    viewModel.itemListMediatorLive.value?.let {
                        Log.d(LOG_TAG, "tab -${it[position].words.text}")
                        tab.text = it[position].words.text
                    }
                }
            }).attach()
        binding.viewPager2.setPageTransformer(ZoomOutPageTransformer())

        setObserver()

        binding.inputAddFab.setOnClickListener {
            inputDialog(requireContext())
        }

        binding.inputRemoveFab.setOnClickListener {
            // Removes the page at the view model's current position.
            viewModel.onRemovePage()
        }

        // Inflated once here and reused for every dialog the add button opens.
        mDialogView =
            inflater.inflate(R.layout.input_dialog_fragment, null, false)

        return binding.root
    }

    private fun inputDialog(context: Context) {
        val mBuilder = AlertDialog.Builder(context)
            .setView(mDialogView)
        // A view can have only one parent, so the shared view is detached from the previous dialog
        // before show() attaches it again; adding it while still attached would throw.
        if (mDialogView.parent != null) (mDialogView.parent as ViewGroup).removeView(
            mDialogView
        )

        //show dialog
        val alertDialog = mBuilder.show()

        // Input field of the custom layout, submitted with the Done action
        val inputEditText = mDialogView.findViewById<TextInputEditText>(R.id.input_dialog_input)

        // The listener is set again on each opening so that it dismisses the current dialog;
        // returning true consumes every editor action, not only Done.
        inputEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val str = v.text.toString()
                    viewModel.setNewInput(str)
                    alertDialog.dismiss()
                }
                return true
            }
        })
        // Set on top of screen
        alertDialog.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)

        alertDialog.window?.setBackgroundDrawableResource(R.drawable.round_corner)
    }

    /**
     * Offers the purchase; the positive button navigates to the purchase screen through the nav
     * graph action.
     */
    private fun purchaseDialog(context: Context) {
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.purchase_dialog_title))
            .setMessage(getString(R.string.purchase_input_message))
            .setPositiveButton(
                getString(R.string.purchase_button_title)
            ) { dialogInterface, i ->
                Log.d(LOG_TAG, i.toString())
                findNavController().navigate(R.id.action_inputFragment_to_userPurchaseFragment)
            }.show()
    }

    @Suppress("unused")
    private fun contextFun() {
        Log.d(LOG_TAG, "contextFun")
        val displayMetrics = context?.resources?.displayMetrics
        displayMetrics?.let {
            val density = it.density
            val densityDpi = displayMetrics.densityDpi
            val scaleDensity = displayMetrics.scaledDensity
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            val xdpi = displayMetrics.xdpi
            val ydpi = displayMetrics.ydpi
            Log.d(
                LOG_TAG, "dpi:" + densityDpi
                        + ",sca_den:" + scaleDensity + "," + xdpi
                        + ", w:" + width + ",h:" + height
            )
            Log.d(
                LOG_TAG, "wsp: " + width / scaleDensity
                        + " ,hsp: " + height / scaleDensity
            )
        }

    }

}
