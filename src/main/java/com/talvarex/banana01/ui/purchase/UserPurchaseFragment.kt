/*
 * Shows a subscription purchase screen. It watches the billing view model's subscription SKU list,
 * keeps the annual and half-year entries in fields, and sets the subscribe button's state from the
 * annual entry. Tapping the button starts a purchase with that same entry. A countdown started in
 * onResume and cancelled in onPause pulses the subtitle when it finishes. The observer, the click
 * listener and the timer callback all touch the binding, so each must run after onCreateView has
 * assigned it.
 */
package com.talvarex.banana01.ui.purchase

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.talvarex.banana01.R
import com.talvarex.banana01.billingrepo.BillingViewModel
import com.talvarex.banana01.billingrepo.localdb.AugmentedSkuDetails
import com.talvarex.banana01.databinding.FragmentUserPurchaseBinding

class UserPurchaseFragment : Fragment() {

    /**
     * Set in onCreateView, so the observer, click handler, animation and button setup depend on
     * that having run first.
     */
    private lateinit var binding: FragmentUserPurchaseBinding

    companion object{
        const val wait_Done: Long = 24000
        /**
         * 24000 / 10 gives 2400 ms, which the timer uses as its total run time.
         */
        const val Wait_One_Tick: Long = wait_Done/10
        const val LOG_TAG = "UserPurchaseFragment"
    }

    private val viewModel: BillingViewModel by viewModels()

    private var skuDetailAnnual: AugmentedSkuDetails? = null
    private var skuDetailHalfYear: AugmentedSkuDetails? = null
    private var skuDetailCoin: AugmentedSkuDetails? = null
    private var skuDetailPaid: AugmentedSkuDetails? = null

    // Plays the subtitle animation once the countdown has run out
    private val timer = object : CountDownTimer(Wait_One_Tick, wait_Done)
    {
        // The timer's total is 2400 ms but its tick interval is 24000 ms, so the finish arrives
        // about 2.4 s after start with no periodic ticks in between.
        val LOG_TAG = "inputFragementTimer"

        override fun onTick(millisUntilFinished: Long) {
            Log.d(LOG_TAG, "onetick")
        }
        override fun onFinish() {
            Log.d(LOG_TAG, "onFinished")
            animatorSet()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = FragmentUserPurchaseBinding.inflate(inflater)

        // The SKU fields outlive each emission, so a list without the annual SKU, or a null list,
        // keeps the previous annual entry, and the button is reconfigured from it anyway.
        viewModel.subsSkuDetailsListLiveData.observe(viewLifecycleOwner, Observer { subSkuDetailsList ->

            if(subSkuDetailsList != null){

                val subSkuDetailsSize = subSkuDetailsList.size

                Log.d(LOG_TAG, "subSku size $subSkuDetailsSize")

                if(subSkuDetailsSize > 0){
                    for(subAppSkuDetail in subSkuDetailsList){

                        // Only these two SKU strings are stored, and a later match overwrites an
                        // earlier one. Anything else is only logged.
                        when(subAppSkuDetail.sku){
                            "taro_zhuyin_annual" -> {
                                skuDetailAnnual = subAppSkuDetail
                            }
                            "taro_zhuyin_half_year" -> {
                                skuDetailHalfYear = subAppSkuDetail
                            }
                            else -> {
                                Log.w(LOG_TAG, "subAppSkuDetail unexpected ${subAppSkuDetail.sku}")
                            }
                        }
                    }
                }
                else {
                    Log.w(LOG_TAG, "subSku not null yet size 0")
                }
            }

            if(subSkuDetailsList == null){
                Log.d(LOG_TAG, "subSku null")
            }

            configSubButton(skuDetailAnnual)
        })

        binding.userSubcribeButton.setOnClickListener {
            // Copied to a local because the mutable property cannot be smart-cast after the null
            // check.
            val details = skuDetailAnnual
            if(details != null) {
                viewModel.makePurchase(requireActivity(), details)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Restarted on every resume. With the cancel in onPause, the pulse plays only if the
        // screen stays resumed for the full 2.4 s.
        timer.start()
    }

    private fun animatorSet() {
        // scaler builds the animator from the subtitle view, and the second let wraps that
        // animator in a set and starts it.
        binding.purchaseSubtitile.
        let {
            scaler(it)
        }.
        let { animator ->
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(animator)
            animatorSet.start()
        }
    }

    private fun translater(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 100f).
        apply {
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
            startDelay = 100L
        }
    }

    private fun scaler(view: View): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.05f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.05f)
        ).
        apply {
            // With REVERSE, one repeat runs the scale up to 1.05 and then back, so the view ends
            // at its original size.
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }
    }

    override fun onPause() {
        super.onPause()

        timer.cancel()
    }

    private fun configSubButton(subSkuDetailOpt: AugmentedSkuDetails?){
        if(subSkuDetailOpt != null){
            // A purchasable entry leaves the button's existing text in place.
            binding.userSubcribeButton.isEnabled = subSkuDetailOpt.canPurchase
            if(subSkuDetailOpt.canPurchase == false) {
                binding.userSubcribeButton.text = getString(R.string.user_subscribe_not_available_title)
            }
        }
        // A null entry, meaning no annual details have arrived, disables the button and shows the
        // store-unavailable text.
        if(subSkuDetailOpt == null){
            binding.userSubcribeButton.isEnabled = false
            binding.userSubcribeButton.text = getString(R.string.user_subscribe_playstore_not_available)
        }
    }

    private fun configPotButton(skuDetailPotOpt: AugmentedSkuDetails?){
        if(skuDetailPotOpt != null){
            binding.userPotButton.isEnabled = skuDetailPotOpt.canPurchase
        }
        if(skuDetailPotOpt == null){
            binding.userPotButton.isEnabled = false
        }
    }
}
