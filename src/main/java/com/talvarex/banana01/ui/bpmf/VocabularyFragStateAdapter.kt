/*
 * Supplies the ViewPager2 pages for one words section. Page 0 is a leader page for the current
 * zhuyin, and each later page shows one word of the section. setMpsWordsSection replaces the
 * section, recomputes the page count and refreshes the pager. getItemId and containsItem key each
 * fragment by the section's zhuyin and its position, so pages left over from an earlier section
 * are dropped. The zhuyin property is read only when a fragment is created.
 */
package com.talvarex.banana01.ui.bpmf

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvarex.banana01.models.MpsWords
import com.talvarex.banana01.models.MpsWordsSection
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.ui.shared.WordPageFragment

class VocabularyFragStateAdapter(private val initialZhuyin: Zhuyin, private val swipeListener: SwipeListner,
        private val fragment: Fragment)
    : FragmentStateAdapter(fragment) {

    companion object {
        const val LOG_TAG="VocabularyStateAdapter"
    }
 
    /**
     * Stays 0 until a section with pages arrives, so the pager shows no pages before then.
     */
    private var _pageCount = 0
    private var _mpsWords = MpsWords.empty
    private var _section: MpsWordsSection = MpsWordsSection.emptyB
    private var _zhuyin = initialZhuyin
    var zhuyin: Zhuyin
        get() = _zhuyin
        set(value) {
            // Only stores the value and does not notify the pager, so pages that already exist
            // keep the old zhuyin.
            _zhuyin = value
        }
 
    init {
        Log.d(LOG_TAG, "init")
    } 

    override fun getItemCount(): Int {
        return _pageCount
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        Log.d(LOG_TAG,"onAttachedToRv")
    } 

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Log.d(LOG_TAG,"onDetachedFromRv")
    }

    // Page 0 is the leader page; the word pages follow it
    override fun createFragment(position: Int): Fragment {        
        if (position==0) {
            val frgment = ZhuyinLeaderFragment.newInstance(_zhuyin)
            // Handing the adapter's listener to the leader fragment is how the host learns of
            // swipes made on the leader page.
            frgment.swipeListner = swipeListener        
            return frgment
        } else {
            // Positions are shifted by one for the leader page: position 1 shows word 0, position
            // 2 shows word 1, and so on.
            Log.d(LOG_TAG,"createFragment $position ${_section.words(position-1).text}")
            return WordPageFragment.newInstance(position, _zhuyin,
                _section.words(position-1))
        }
    }

    private fun setMpsWords(mpswords: MpsWords) {
        if (mpswords != _mpsWords) {
            _mpsWords = mpswords
            // With a count of 1 only the leader page remains.
            _pageCount = 1
            notifyDataSetChanged()
        }
    }

    fun setMpsWordsSection(newValue: MpsWordsSection) {
        Log.d(LOG_TAG,"$newValue <- setMpsWordsSection")
        if (newValue != _section ) {
            _section = newValue            
            _pageCount = newValue.pages
            // Adds one page for the leader, so a section with 5 pages gives 6 items. A section
            // with 0 pages keeps the count at 0, so there is no leader page either.
            if (_pageCount>0) 
                _pageCount+=1
            notifyDataSetChanged()
            Log.d(LOG_TAG,"setMpsWordsSection ${_section.pages} ${_section.toString() }")
        }
    }

    // Ids carry the section's zhuyin, so a new section gets fresh pages instead of the old ones
    // kept by position.
    override fun getItemId(position: Int): Long = _section.zy.ordinal * 10000L + position

    /**
     * Example: with zhuyin ordinal 3 and 6 pages, id 30002 gives 3 and 2 < 6, so it is kept. An id
     * such as 20002 from a section with ordinal 2 fails, so its fragment is removed. Positions are
     * assumed to stay below 10000.
     */
    override fun containsItem(itemId: Long): Boolean =
        itemId / 10000L == _section.zy.ordinal.toLong() && itemId % 10000L < _pageCount


}
