/*
 * Shows a developer screen for exercising in-app billing. Its buttons call BillingViewModel
 * shortcuts that change local entitlement and SKU data. Two RecyclerViews list the in-app and
 * subscription SKUs, and tapping a row starts a purchase through makePurchase. Observers on the
 * view model's LiveData cache specific SKUs into nullable fields as the lists arrive. The tester
 * buttons buy those cached SKUs, or show a Snackbar while they are still null, and other observers
 * copy the coin, subscription and entitlement state into text views. The binding must be inflated
 * in onCreateView before onViewCreated uses it.
 */
package com.talvarex.banana01.ui.purchase

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.kotlin.trivialdrive.adapters.SkuDetailsAdapter
import com.talvarex.banana01.billingrepo.BillingViewModel
import com.talvarex.banana01.billingrepo.localdb.AugmentedSkuDetails
import com.talvarex.banana01.databinding.FragmentPurchaseBinding
import java.util.Objects

class TesterPurchaseFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPurchaseBinding
    /**
     * viewModels() scopes this to the fragment, so it survives configuration changes but is not
     * shared with the activity.
     */
    val viewModel: BillingViewModel by viewModels()

    /**
     * The SKU list observers fill these by matching the sku id. Each stays null until a list
     * containing its id arrives, and a later list with the same id overwrites it.
     */
    private var skuDetailAnnual: AugmentedSkuDetails? = null
    private var skuDetailHalfYear: AugmentedSkuDetails? = null
    private var skuDetailCoin: AugmentedSkuDetails? = null
    var skuDetailPot: AugmentedSkuDetails? = null
    private val LOG_TAG: String = "TesterPurchaseFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPurchaseBinding.inflate(inflater)
        // This button both runs the view model's coin shortcut and shows the screen metrics
        // through contextFun.
        binding.buyCoinButton.setOnClickListener {
            viewModel.bypassAddCoin()
            contextFun()
        }
        binding.buyOTButton.setOnClickListener {
            viewModel.bypassPayOneTime()
        }

        binding.eraseLocalButton.setOnClickListener {
            viewModel.devEraseEntitlement()
        }
        binding.inAppAugmentedSkuDetailButton.setOnClickListener {
            viewModel.devInsertFakedInAppAugmentSkuDetails()
        }
        binding.eraseAugmentedSkuDetailButton.setOnClickListener {
            viewModel.devEraseAugmentSkuDetails()
        }
        binding.subscribeButton.setOnClickListener {
            viewModel.bypassSubscribe()
        }
        return binding.root
    }

    /**
     * Logs the display's dpi, scaled density, x dpi and pixel size and shows them in a Snackbar,
     * then logs the pixel size divided by scaledDensity. For example, 1080 by 2340 pixels at a
     * scaledDensity of 3.0 gives 360.0 by 780.0. It does nothing when the fragment has no context.
     */
    private fun contextFun() {
        Log.d(LOG_TAG, "contextFun")
        val displayMetrics = context?.resources?.displayMetrics
        if (displayMetrics != null) {
            val density = displayMetrics.density
            val scaledDensity = displayMetrics.scaledDensity
            val dpi = displayMetrics.densityDpi
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            val x_dp = displayMetrics.xdpi
            val y_dp = displayMetrics.ydpi
            val string = "dpi:" + dpi + ",sca_den:" + scaledDensity + "," + x_dp +
                    ", w:" + width + ",h:" + height
            Log.d(LOG_TAG, string)
            Snackbar.make(requireView(), string, Snackbar.LENGTH_LONG).show()
            val widthSp = width / scaledDensity
            val heightSp = height / scaledDensity
            Log.d(LOG_TAG, "wsp: $widthSp ,hsp: $heightSp")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(LOG_TAG, "onViewCreated")
        // Each RecyclerView needs its own adapter instance. Both adapters send a tapped row to
        // onPurchase.
        val inappAdapter = object : SkuDetailsAdapter() {
            override fun onSkuDetailsClicked(item: AugmentedSkuDetails) {
                onPurchase(view, item)
            }
        }

        val subsAdapter = object : SkuDetailsAdapter() {
            override fun onSkuDetailsClicked(item: AugmentedSkuDetails) {
                onPurchase(view, item)
            }
        }
        attachAdapterToRecyclerView(binding.inappInventory, inappAdapter)
        attachAdapterToRecyclerView(binding.subsInventory, subsAdapter)
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again when it is recreated.
        viewModel.inappSkuDetailsListLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.size > 0) {
                    for (sku in it) {
                        // Only the two listed ids are cached. Any other SKU is logged but still
                        // appears in the list.
                        when (sku.sku) {
                            "taro_silver" -> {
                                skuDetailPot = sku
                            }
                            "taro_copper" -> {
                                skuDetailCoin = sku
                            }
                            else -> Log.w(LOG_TAG, sku.sku + " unexpected")
                        }
                    }
                } else Log.w(LOG_TAG, "inAppSku size0")
                // The adapter receives the full list, even an empty one, so the list clears when
                // no SKUs remain.
                inappAdapter.setSkuDetailsList(it)
            }
        })

        viewModel.subsSkuDetailsListLiveData.observe(viewLifecycleOwner, Observer { list ->
            if (list != null) {
                if (list.size > 0) {
                    for (sku in list) {
                        when (sku.sku) {
                            "taro_zhuyin_annual" -> {
                                skuDetailAnnual = sku
                            }
                            "taro_zhuyin_half_year" -> {
                                skuDetailHalfYear = sku
                            }
                            else -> {
                                Log.w(LOG_TAG, "subAppSkuDetail unexpected " + sku.sku)
                            }
                        }
                    }
                }
                subsAdapter.setSkuDetailsList(list)
            }
        })
        viewModel.coinAssetLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.coinsAssetText.text = it.coins.toString() ?: "null"
                // once coins are known, the coin button buys the pot SKU
                binding.testerCoinButton.setOnClickListener {
                    skuDetailPot.let {
                        if (it != null)
                            viewModel.makePurchase(requireActivity(), it)
                    }
                }
            }
            if (it == null) {
                binding.coinsAssetText.text = "coin null"
            }
        })
        // isSubscribedLivedata is observed here and again in observeSubscription, so each change
        // both updates entitleText and shows a Snackbar.
        viewModel.isSubscribedLivedata.observe(viewLifecycleOwner, Observer { has_sub ->
            if (has_sub != null) {
                binding.entitleText.text = "hasSub = " + has_sub
            }
            if (has_sub == null)
                binding.coinsAssetText.text = "hasSub = null"
        })


        observeSubscription()

        viewModel.entitledLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.devPurchaseEntitle.text = "entitle : $it"
            }
            if (it == null)
                binding.coinsAssetText.text = "entitleLd = null"
        })
        // The purchase buttons read the cached fields when tapped, so a tap before the matching
        // SKU list arrives only shows a Snackbar.
        binding.testerSubcribeButton.setOnClickListener {
            skuDetailAnnual.let {
                if (it != null)
                    viewModel.makePurchase(requireActivity(), it)
            }
            if (skuDetailAnnual == null)
                Snackbar.make(requireView(), "subSku Null", Snackbar.LENGTH_SHORT).show()
        }
        binding.testerPotButton.setOnClickListener {
            skuDetailPot.let {
                if (it != null)
                    viewModel.makePurchase(requireActivity(), it)
            }
            if (skuDetailPot == null)
                Snackbar.make(requireView(), "skuPot Null", Snackbar.LENGTH_SHORT).show()
        }
        binding.testerCoinButton.setOnClickListener {
            skuDetailCoin.let {
                if (it != null)
                    viewModel.makePurchase(requireActivity(), it)
            }
            if (skuDetailCoin == null)
                Snackbar.make(requireView(), "coinSku Null", Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun observeSubscription() {
        // A null value shows nothing; true and false each show their own short Snackbar.
        viewModel.isSubscribedLivedata.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it)
                    Snackbar.make(requireView(), "hasSubscribed", Snackbar.LENGTH_SHORT)
                        .show()
                else Snackbar.make(requireView(), "free not sub", Snackbar.LENGTH_SHORT).show()

            }
        })
    }

    private fun attachAdapterToRecyclerView(
        recyclerView: RecyclerView,
        skuAdapter: SkuDetailsAdapter
    ) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while the view exists.
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = skuAdapter
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Objects.requireNonNull throws NullPointerException if the fragment has no activity, rather
     * than passing null to makePurchase.
     */
    private fun onPurchase(view: View, item: AugmentedSkuDetails) {
        viewModel.makePurchase(
            Objects.requireNonNull(activity) as Activity,
            item
        )
        Log.d(LOG_TAG, "starting purchase flow for SkuDetail:\n $item")
    }


}
