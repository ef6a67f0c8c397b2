/*
 * Shows the vocabulary pager for one zhuyin, with a leader page followed by word pages, and keeps
 * it in step with the view model's words-section LiveData. A new section resets the pager to page
 * 0 and replaces the pages. Swipes on the leader page move to the previous or next zhuyin in the
 * feature list, and a drag that settles on the last page also moves to the next one. The pager
 * position is saved to the activity's private preferences on stop and restored on resume. While
 * the user is not entitled, a lock menu item opens a purchase dialog that navigates to the
 * purchase screen.
 */
package com.talvarex.banana01.ui.bpmf

import android.content.Context
import android.content.DialogInterface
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.talvarex.banana01.R
import com.talvarex.banana01.databinding.FragmentVocabularyBinding
import com.talvarex.banana01.databinding.VocabularyFragmentBinding
import com.talvarex.banana01.models.MpsWordsSection
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.models.next
import com.talvarex.banana01.models.previous
import com.talvarex.banana01.ui.shared.WordPageFragment

const val Intent_Action_Words_Update = "Words_Update"

class VocabularyFragment : Fragment()  {

    companion object {
        private const val LOG_TAG="VocabularyFragment"
    }

    private val viewModel: VocabularyViewModel by lazy {
        // AndroidViewModelFactory supplies the Application the view model's repositories need. The
        // lazy call to requireActivity means the first access must come after the fragment is
        // attached.
        ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .get(VocabularyViewModel::class.java)
    }

    private var _binding: VocabularyFragmentBinding? = null
    private var pagerAdapter : VocabularyFragStateAdapter? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val args: VocabularyFragmentArgs by navArgs()
    /**
     * A value of -1 means no position has been recorded yet.
     */
    private var lastSelectedPos = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding = VocabularyFragmentBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(LOG_TAG, "onViewCreated")   
        val zhuyin = args.zhuyin
        // Passes the zhuyin to the words repository, which then delivers that zhuyin's section
        // through mpsSectionLiveData.
        viewModel.setZhuyin(zhuyin)
        // A left swipe on the leader page opens the purchase screen; a right swipe does nothing.
        val swipeCB = object: SwipeListner {
            override fun onSwipeRight() {
            }
            override fun onSwipeLeft() {
                findNavController().navigate(
                    VocabularyFragmentDirections.actionVocabularyFragmentToUserPurchaseFragment()
                )
            }
        }
        pagerAdapter = VocabularyFragStateAdapter(zhuyin, swipeCB,this)        
        binding.mpsVocabularyPager.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive.
        binding.mpsVocabularyPager.offscreenPageLimit =2
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.mpsSectionLiveData.observe(viewLifecycleOwner, Observer {
            pagerAdapter?.setMpsWordsSection(it) 
            Log.d(LOG_TAG, "pagerAdapter.setMpsWordsSection")  
        })
        // Uses the stored page only if a value is already present. Later changes to the value are
        // not observed.
        val pps = viewModel.pinyinStateLiveData.value
        if (pps!=null) {
         binding.mpsVocabularyPager.setCurrentItem(pps, false)
        }        
    }

    override fun onResume() {
        super.onResume()
        // The result is -1 when there is no activity or the key has never been saved.
        lastSelectedPos = activity?.let {
            it.getPreferences(Context.MODE_PRIVATE).getInt(getString(R.string.saved_vocabulary_pos_key),-1)
        }?:-1
        if (lastSelectedPos>=0) {
            binding!!.mpsVocabularyPager.currentItem = lastSelectedPos
            Log.d(LOG_TAG, "viewModel.pageToPosition -> $lastSelectedPos")
        } else {
            // With nothing saved, the current page is recorded so that onStop has a value to
            // compare against.
            lastSelectedPos =  binding!!.mpsVocabularyPager.currentItem
        }        
    }

    override fun onStop() {
        super.onStop()
        val curPos = binding!!.mpsVocabularyPager.currentItem
        // Writes only when a position was recorded and has changed. Example: recorded 3, now 5, so
        // 5 is written and becomes the recorded value. commit writes synchronously.
        if (lastSelectedPos>=0)
            if (curPos !=lastSelectedPos) {
                activity?.let {
                    with (it.getPreferences(Context.MODE_PRIVATE)) {
                        edit().putInt(getString(R.string.saved_vocabulary_pos_key), curPos)
                        .commit()
                    }
                }
                lastSelectedPos = curPos
            }        
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is gone.
        _binding = null
    }

    companion object{
        const val LOG_TAG = "VocabularyFragment"
    }

    private lateinit var binding: FragmentVocabularyBinding
    private val viewModel:VocabularyViewModel by viewModels()
    val args: VocabularyFragmentArgs by navArgs()
    private val bpmfViewModel:BpmfViewModel by viewModels()

    /**
     * Falls back to Zhuyin.ng when the argument is null.
     */
    val zhuyin: Zhuyin
        get() = args.zhuyin ?: Zhuyin.ng

    /**
     * The last zhuyin chosen by a swipe or by settling on the last page; null until one happens.
     */
    var newZhuyin: Zhuyin? = null

    /**
     * Called by a child page when it becomes active. It records the page position and deactivates
     * the other word pages.
     */
    fun childIsActive(pos:Int,tag:String){
        viewModel.pagePos = pos
        Log.d("ToneFragment","$tag isActive")
        kickChildren(pos,tag)
    }

    /**
     * Children are matched by fragment tag, and the index is the position in
     * childFragmentManager's list, not the pager position.
     */
    private fun kickChildren(pos:Int,tag:String){
        // Index 0 is only logged and never deactivated. Every later word page whose tag differs
        // from the active one is set inactive; a leader page found there is skipped.
        childFragmentManager.fragments.forEachIndexed { i, fragment ->
            if(fragment.tag != tag){
                if(i == 0){
                    Log.d(LOG_TAG,"leading")
                }else{
                    Log.d(LOG_TAG,"@$pos ft:${fragment.tag} setInactive")
                    (fragment as? WordPageFragment)?.setActive(false)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; checkState and the zhuyin moves read it, so they must not run
     * before then.
     */
    private lateinit var pageAdapter: VocabularyFragStateAdapter

    // A drag (1) that settles (0) on the last page moves on to the next zhuyin
    private fun checkState(state:Int) {
        // In ViewPager2, 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE. Example: a section
        // of 5 pages gives 6 items, so settling at pagePos 5 triggers the move.
        if(previousPageStatus == 1 && state == 0){

            Log.d(LOG_TAG,"checkState and will trigger position ${viewModel.pagePos}")
            if (viewModel.pagePos == pageAdapter.itemCount-1){
                toNextZhuyin()
            }
        }
    }

    private fun toNextZhuyin() {
        // The feature list must already hold a value, because the !! throws if it is null. When
        // the next zhuyin is not in the list, the move wraps to the list's first entry.
        val featureList = bpmfViewModel.zyFeatureList.value
        var newZy = pageAdapter.zhuyin.next()
        if(!featureList!!.contains(newZy)){
            newZy = featureList[0]
        }
        Log.d(LOG_TAG,"$newZy <-- toNext")
        viewModel.zhuyin = newZy
        // The adapter's zhuyin affects only fragments created afterwards.
        pageAdapter.zhuyin = newZy
        newZhuyin = newZy
    }

    private fun toPreviousZhuyin(){
        val featureList = bpmfViewModel.zyFeatureList.value
        // When the previous zhuyin is not in the feature list, the move wraps to the list's last
        // entry.
        var newZy = pageAdapter.zhuyin.previous()
        if(!featureList!!.contains(newZy)){
            newZy = featureList.last()
        }
        Log.d(LOG_TAG,"$newZy <- toPrevious()")
        newZhuyin = newZy
        pageAdapter.zhuyin = newZy
        viewModel.zhuyin = newZy
    }

    /**
     * Holds the last scroll state so that checkState can detect a drag turning into idle.
     */
    private var previousPageStatus = 0
    var pageChangeCallback:ViewPager2.OnPageChangeCallback = object:ViewPager2.OnPageChangeCallback(){
        val LOG_TAG = "Wordpccb"
        override fun onPageSelected(position: Int) {
            // checkState compares this position with the last item.
            viewModel.pagePos = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Must run before previousPageStatus is updated; otherwise it would compare the new
            // state with itself.
            checkState(state)
            previousPageStatus = state
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(LOG_TAG,"onCreateView setting zhuyin to ${zhuyin.txt}")
        viewModel.zhuyin = zhuyin

        // The progress bar is hidden while the user is entitled and shown otherwise.
        bpmfViewModel.entitledLiveData.observe(viewLifecycleOwner, object: Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                Log.d(LOG_TAG,"$b vm.entitle observed")
                if(b){
                    binding.vocProgressBar.visibility = View.GONE
                }else{
                    binding.vocProgressBar.visibility = View.VISIBLE
                }
            }
        })


        bpmfViewModel.zyFeatureList.observe(viewLifecycleOwner,object:Observer<List<Zhuyin>?>{
            override fun onChanged(list: List<Zhuyin>?) {
                if (list != null) {
                    // Only logs, when the feature list is longer than the free list.
                    if(list.size > getZhuyinFreeList().size){
                        Log.d(LOG_TAG,"fullfeature")
                    }
                }
            }
        })

        binding = FragmentVocabularyBinding.inflate(inflater)
        // A down swipe goes to the previous zhuyin and an up swipe goes to the next.
        val listner = SwipeListner(
            swipeDownListener = {
                Log.d(LOG_TAG,"toNewZy")
                toPreviousZhuyin()
            },
            swipeUpListener = {
                Log.d(LOG_TAG,"onSwipeUp ${it.txt}")
                toNextZhuyin()
            }
        )
        // This adapter carries the up/down swipe listener, so its leader page drives the zhuyin
        // moves.
        pageAdapter = VocabularyFragStateAdapter(zhuyin,listner,this)
        binding.wordViewpager.adapter = pageAdapter

        // Registered here and unregistered in onDestroy.
        binding.wordViewpager.registerOnPageChangeCallback(pageChangeCallback)

        Log.d(LOG_TAG,"observer onActivityCreated ${zhuyin.txt}")
        addObservers()

        // Links the tab row to the pager, so there is one tab for each page.
        TabLayoutMediator(binding.wordTab, binding.wordViewpager,vocabularyTabStrategy).attach()

        return binding.root
    }

    override fun onDestroy() {
        binding.wordViewpager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    private fun addObservers(){
        viewModel.mpsSectionLiveData.observe(viewLifecycleOwner,object :Observer<MpsWordsSection>{
            override fun onChanged(mpsSection: MpsWordsSection?) {
                if(mpsSection != null) {
                    Log.d(LOG_TAG, "$mpsSection <-- vm.mpsSection observed")
                    // Returning to page 0 before the pages are replaced makes a new section open
                    // on its leader page.
                    binding.wordViewpager.currentItem = 0
                    pageAdapter.setMpsWordsSection(mpsSection)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.unpaid_menu,menu)

        // An unknown entitlement is treated as not entitled, so the lock item is shown.
        val entitled = bpmfViewModel.entitledLiveData.value ?: false

        val lockItem = menu.findItem(R.id.unpaid_lock)
        if(entitled){
            lockItem.setVisible(false)
        }else{
            lockItem.isVisible = true
        }

        return super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.unpaid_lock -> {
                val context = requireContext()
                purchaseDialog(context)
            }
            else -> {
                Log.d("BpmpFragment","default...")
            }
        }
        // Returns the superclass result even after the lock item has been handled.
        return super.onOptionsItemSelected(item)
    }

    private fun purchaseDialog(context: Context){
        // Only a positive button is set, so the dialog is closed by cancelling it, such as with
        // back or a tap outside.
        MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.purchase_dialog_title))
            .setMessage(getString(R.string.purchase_bpmf_message))
            .setPositiveButton(getString(R.string.purchase_button_title),object:DialogInterface.OnClickListener{
                override fun onClick(di:DialogInterface,i:Int){
                    Log.d("BpmpFragment",i.toString())
                    findNavController().navigate(R.id.action_vocabulary_fragment_to_userPurchaseFragment)
                }

            })
            .show()
    }

}
