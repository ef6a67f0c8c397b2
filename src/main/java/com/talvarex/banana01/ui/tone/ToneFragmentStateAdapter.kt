/*
 * Backs a ViewPager2 with one TonePageFragment per Tone4 item, and hands each page its index and
 * its item.
 */
package com.talvarex.banana01.ui.tone

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ToneFragmentStateAdapter(fragment : Fragment) : FragmentStateAdapter(fragment) {
    private var _items : List<Tone4> = emptyList()

    companion object {
        const val LOG_TAG = "ToneFragStateAdapter"
    }

    fun setItems(newItems : List<Tone4>) {
        _items = newItems
        // The list is swapped as a whole rather than edited, so the adapter is told that all of
        // its data changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = _items.size

    override fun createFragment(position: Int): Fragment {
        return TonePageFragment.newInstance(position, _items[position])
    }
}
