/*
 * Shows a list of FunPod items as cards, each with a title string and an image, and passes taps on
 * a card to a FunPodListener. onCreateViewHolder inflates a card and sets its height from
 * getHeightPixel with the hosting fragment's activity and 0.22. onBindViewHolder then looks up the
 * item with getItem and hands it and the listener to the holder's bind.
 */
package com.talvarex.banana01.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvarex.banana01.R
import com.talvarex.banana01.getHeightPixel
import com.talvarex.banana01.models.FunPod

class MainListAdapter(
    val fragment: Fragment,
    context: Context,
    val funList: List<FunPod>,
    val clickListner: FunPodListener
) :
    RecyclerView.Adapter<MainListAdapter.ViewHolder>() {

    companion object {
        val LOG_TAG = "MainListAdapter"
    }

    /**
     * With an empty list this returns null instead of indexing. Any other position must be inside
     * funList's bounds, or the list access throws.
     */
    fun getItem(position: Int): FunPod? =
        if (funList.isEmpty()) null else funList[position]

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.main_list_text)
        val imageView: ImageView = itemView.findViewById(R.id.main_list_image)

        /**
         * A null item leaves the text, image and click listener untouched, so a recycled holder
         * would keep showing the previous item's content.
         */
        fun bind(item: FunPod?, clickListner: FunPodListener) {
            if (item != null) {
                textView.text = itemView.context.getString(item.titleId)
                imageView.setImageResource(item.drawableId)
                // The listener is set again on every bind, so a recycled card reports the item it
                // currently shows, not the one it was first bound to.
                itemView.setOnClickListener { clickListner.onClick(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_cardview, parent, false) as CardView

        //set card height programically according to screen height
        val layoutParams = itemView.layoutParams
        // requireActivity throws if the fragment is not attached to an activity, so holders can
        // only be created while it is attached.
        layoutParams.height = getHeightPixel(fragment.requireActivity(), 0.22)
        itemView.layoutParams = layoutParams

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = funList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListner)
    }

}
