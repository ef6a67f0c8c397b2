/*
 * Feeds a ViewPager2 one WordPageFragment per PageItem. setItems replaces the list and dispatches
 * a diff, while getItemId and containsItem key pages by PageItem.id, so the pager matches the
 * fragments it keeps to items by id rather than by position.
 */
package com.talvarex.banana01.ui.input

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.ui.shared.WordPageFragment

import java.util.ArrayList

class InputAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    companion object {
        const val LOG_TAG = "InputAdapter"
    }

    private var items: ArrayList<PageItem> = ArrayList()

    fun setItems(newItems: List<PageItem>) {
        // The diff has to be computed before items is cleared, because both steps read the same
        // list.
        val result = DiffUtil.calculateDiff(PageDiffUtil(items, newItems))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return WordPageFragment.newInstance(
            position,
            Zhuyin.t5,
            items[position].words
        )
    }

    override fun getItemId(position: Int): Long {
        // Return the page item id to know which one is being bound
        return items[position].id.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.id.toLong() == itemId }
    }

}
