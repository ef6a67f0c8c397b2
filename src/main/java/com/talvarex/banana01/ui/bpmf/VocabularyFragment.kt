package com.talvarex.banana01.ui.bpmf

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talvarex.banana01.R
import com.talvarex.banana01.databinding.VocabularyFragmentBinding

const val Intent_Action_Words_Update = "Words_Update"

class VocabularyFragment : Fragment()  {

    companion object {
        private const val LOG_TAG="VocabularyFragment"
    }

    /**
     * Lazy, so requireActivity() runs only once the fragment is attached. The ViewModel is scoped
     * to this fragment.
     */
    private val viewModel: VocabularyViewModel by lazy {
        ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .get(VocabularyViewModel::class.java)
    }

    private var _binding: VocabularyFragmentBinding? = null
    private var pagerAdapter : VocabularyFragStateAdapter? = null
    /**
     * Valid only between onCreateView and onDestroyView; accessing it outside that window throws.
     */
    private val binding get() = _binding!!
    private val args: VocabularyFragmentArgs by navArgs()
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
        // The section LiveData observed below comes from the same repository that receives this
        // zhuyin.
        viewModel.setZhuyin(zhuyin)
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
        // Uses viewLifecycleOwner so the observer is dropped in onDestroyView and not duplicated
        // when the view is recreated.
        viewModel.mpsSectionLiveData.observe(viewLifecycleOwner, Observer {
            pagerAdapter?.setMpsWordsSection(it) 
            Log.d(LOG_TAG, "pagerAdapter.setMpsWordsSection")  
        })
        val pps = viewModel.pinyinStateLiveData.value
        if (pps!=null) {
         binding.mpsVocabularyPager.setCurrentItem(pps, false)
        }        
    }

    override fun onResume() {
        super.onResume()
        // -1 means either no activity or no saved position. A saved position overrides the one
        // applied in onViewCreated.
        lastSelectedPos = activity?.let {
            it.getPreferences(Context.MODE_PRIVATE).getInt(getString(R.string.saved_vocabulary_pos_key),-1)
        }?:-1
        if (lastSelectedPos>=0) {
            binding!!.mpsVocabularyPager.currentItem = lastSelectedPos
            Log.d(LOG_TAG, "viewModel.pageToPosition -> $lastSelectedPos")
        } else {
            // With nothing saved, the current page becomes the baseline that onStop compares
            // against.
            lastSelectedPos =  binding!!.mpsVocabularyPager.currentItem
        }        
    }

    override fun onStop() {
        super.onStop()
        val curPos = binding!!.mpsVocabularyPager.currentItem
        // Writes only when a baseline exists and the page changed. commit() writes synchronously
        // before the fragment stops.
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
        // Releases the binding so the destroyed view hierarchy is not retained.
        _binding = null
    }


}
