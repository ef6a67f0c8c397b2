/*
 * Feeds a RecyclerView with one button per Zhuyin, showing its zy text and forwarding taps to the
 * ZhuyinListener given to the constructor. setZhuyinSet swaps the backing list and rebinds
 * everything. Item size and background colour are fixed when a holder is created, while text,
 * click handler and enabled state are applied on every bind.
 */
package com.talvarex.banana01.ui.listen

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvarex.banana01.ContextMatrix
import com.talvarex.banana01.Palette
import com.talvarex.banana01.R
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.ui.bpmf.ZhuyinListener
import kotlin.random.Random

class ListenAdapter(val clickListen: ZhuyinListener) : RecyclerView.Adapter<ListenAdapter.ViewHolder>() {

    companion object {
        const val LOG_TAG = "ListenAdapter"
    }

    private var _zhuyinSet: List<Zhuyin> = listOf<Zhuyin>()

    init {
        Log.d(LOG_TAG, "init")
    }

    private val palette: Palette = Palette(listOf(
            R.color.ghostWhite,
            R.color.pastel,
            R.color.paleSkin,
            R.color.babyPink,
            R.color.greenJade)
    )

    // An empty list keeps the current set, but the view is refreshed either way.
    fun setZhuyinSet(newValue: List<Zhuyin>) {
        if (newValue.isNotEmpty())
            _zhuyinSet = newValue
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mRandom = Random.Default
        val button = itemView.findViewById<Button>(R.id.listen_item_button)
        /**
         * Set by bind; reading it before a bind with a non-null item throws
         * UninitializedPropertyAccessException.
         */
        lateinit var holderZhuyin: Zhuyin

        fun bind(item: Zhuyin?, clickListner: ZhuyinListener) {
            // A null item leaves the holder's previous text and click listener in place.
            if (item != null && itemView != null) {
                holderZhuyin = item
                Log.d(LOG_TAG, "viewHolder.bind ${item.zy}")
                button.text = item.zy.toString()
                button.setOnClickListener { clickListner.onClick(item) }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_listen_item, parent, false)

        val lp = view.layoutParams
        val contextMatrix = ContextMatrix.getInstance(parent.context)
        // The layout params from the inflated XML are overwritten, so every item gets the size
        // ContextMatrix returns for the parent's context.
        lp.height = contextMatrix.getHeightPixel2(0.38)
        lp.width = contextMatrix.getWidthPixel2(0.4)

        val button = view.findViewById<Button>(R.id.listen_item_button)
        // The colour is chosen once per created holder, not per bind, so a recycled holder keeps
        // its colour while showing a different Zhuyin.
        button.setBackgroundColor(ContextCompat.getColor(view.context, palette.nextColor()))
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(_zhuyinSet.get(position), clickListen)
        // A recycled holder may carry a disabled button or faded view from changes made elsewhere,
        // so each bind restores it to enabled and fully opaque.
        holder.button.isEnabled = true
        holder.itemView.alpha = 1f
    }

    override fun getItemCount(): Int {
        return _zhuyinSet.size
    }

}
