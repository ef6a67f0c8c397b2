/*
 * Shows a grid of Zhuyin buttons from the fixed zyOptList, where null entries become blank
 * disabled cells. A bound symbol gets a click listener only if it is in zyFeatureList, which
 * starts as zhuyinFreeList and is swapped whole by setFeatureList. Enabled buttons take their text
 * color from palette.nextColor at bind time, so colors follow bind order rather than grid
 * position. All other symbol buttons use colorDisabled. A click passes the bound symbol to
 * clickListener.
 */
package com.talvarex.banana01.ui.bpmf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvarex.banana01.Palette
import com.talvarex.banana01.R
import com.talvarex.banana01.models.Zhuyin

class BpmfAdapter(val zyOptList: List<Zhuyin?>, val clickListener: ZhuyinListener) :
    RecyclerView.Adapter<BpmfAdapter.ViewHolder>() {

    companion object {
        val LOG_TAG = "BpmfAdapter"
    }

    private val palette = Palette(
        listOf(
            R.color.silk,
            R.color.orange,
            R.color.pastel,
            R.color.paleSkin,
            R.color.babyPink,
            R.color.greenJade,
            R.color.gray,
            R.color.burgundy,
            R.color.greenMint,
            R.color.sepia,
            R.color.coral,
            R.color.butterfly,
        )
    )
    private val colorDisabled = R.color.rhino

    /**
     * Symbols missing from this list are still shown but get no click listener in bind.
     */
    var zyFeatureList = zhuyinFreeList

    /**
     * notifyDataSetChanged rebinds every cell, because any symbol's enabled state may change.
     */
    fun setFeatureList(ffList: List<Zhuyin?>) {
        zyFeatureList = ffList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return zyOptList.count()
    }

    /**
     * Guards the empty list; otherwise position must lie within zyOptList.
     */
    fun getItem(position: Int): Zhuyin? {
        return if (zyOptList.isEmpty()) {
            null
        } else {
            zyOptList[position]
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.fragment_grid_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val button: Button = itemView.findViewById(R.id.bpmf_grid_button)

        fun bind(item: Zhuyin?, clickListner: ZhuyinListener) {
            item?.let {
                itemView?.let { view ->
                    button.text = it.zy.toString()

                    // Membership is an equality check, so with zhuyinFreeList a b cell gets a
                    // listener and a palette color, while a j cell is drawn in colorDisabled.
                    if (zyFeatureList.contains(it)) {
                        button.isEnabled = true
                        button.setOnClickListener {
                            clickListner.onClick(item)
                        }

                        // A new color is taken on every enabled bind, including rebinds after
                        // scrolling or setFeatureList, so a symbol's color can change.
                        val color = palette.nextColor()
                        button.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                color
                            )
                        )
                    } else {
                        button.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                colorDisabled
                            )
                        )
                    }
                }
            }
            // Null entries are spacers, and clearing the text, the enabled state and the listener
            // stops a reused holder from keeping the symbol it showed before.
            if (item == null && itemView != null) {
                button.text = ""
                button.isEnabled = false
                button.setOnClickListener(null)
            }
        }
    }
}
