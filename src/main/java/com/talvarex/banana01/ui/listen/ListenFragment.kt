/*
 * A listening quiz screen. The view model supplies a set of zhuyin shown in a grid, plus an answer
 * whose sound plays whenever it is emitted. A tap plays the tapped sound and compares it with the
 * answer by identity. A correct pick enlarges the answer's cell, fades out and disables the
 * others, and cancels the countdown. A wrong pick shakes that cell and restarts the countdown. The
 * options menu shows the correct and incorrect counts, a dialog lets entitled users designate a
 * zhuyin or go random, and ad events show an interstitial and advance the progress bar.
 */
package com.talvarex.banana01.ui.listen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.R
import com.talvarex.banana01.databinding.FragmentListenBinding
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.models.zhuyinStringList
import com.talvarex.banana01.ui.bpmf.ZhuyinListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListenFragment : Fragment(), AdapterView.OnItemSelectedListener {

    companion object {
        const val LOG_TAG = "ListenFragment"

        /**
         * Timer values are in milliseconds: a three-second countdown ticking once per second.
         */
        const val One_Second = 1000.toLong()
        const val Wait_To_Speak = 3000.toLong()

    }

    private val viewModel: ListenViewModel by viewModels()
    private lateinit var adapter: ListenAdapter
    private lateinit var binding: FragmentListenBinding
    /**
     * onIncorrect restarts this countdown and onCorrect cancels it; ticks only log.
     */
    private val timer = object: CountDownTimer(Wait_To_Speak, One_Second) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("ListenFragTimer", "onTick")
        }

        override fun onFinish() {
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the stop in onPause, so the ad timer runs only between resume and pause.
        viewModel.startAdTimerIfAdOn()
    }
    override fun onPause() {
        super.onPause()
        viewModel.stopAdTimerIfAdOn()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, while setupStagger attaches it to the grid each time
        // the view is created.
        adapter = ListenAdapter(ZhuyinListener { zhuyin ->
            clickZhuyin(zhuyin)
        })
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The dialog view is inflated without a parent so doDialog can reuse it for every dialog
        // it builds.
        mDialogView = inflater.inflate(R.layout.listen_dialog_fragment, null, false)
        binding = FragmentListenBinding.inflate(inflater)
        setupStagger()
        // Entitled users do not see the progress bar; null leaves it untouched.
        viewModel.entitledLiveData.observe(viewLifecycleOwner, Observer {entitled ->
            if (entitled) {
                binding.listenProgressBar.visibility = View.GONE
            } else {
                binding.listenProgressBar.visibility = View.VISIBLE
            }
        })
        // Also called after a designation is confirmed in the dialog.
        viewModel.deal()
        // LiveData redelivers its last value to a new observer, so resetting the event after
        // handling keeps one event from showing the interstitial again when the view is recreated.
        viewModel.adEventLiveData.observe(viewLifecycleOwner, Observer {adEvent ->
            if (adEvent != null && adEvent) {
                Log.d(LOG_TAG, "adEvent")
                (activity as MainActivity).showInterstitialIfLoaded(requireView())
                viewModel.progress += 1
                binding.listenProgressBar.progress = viewModel.progress
                viewModel.resetAdEvent()
            }
        })
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.listen_menu, menu)

        // Titles start blank and are filled in by onPrepareOptionsMenu, which runs after every
        // invalidateOptionsMenu.
        menu.findItem(R.id.correct_count).title = ""
        menu.findItem(R.id.incorrect_count).title = ""
        return super.onCreateOptionsMenu(menu, inflater)
    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.correct_count).title = viewModel.correctCountLiveData.value.toString()
        val incorrectMenuItem = menu.findItem(R.id.incorrect_count)
        // The span covers the whole text, from 0 to its length, so the entire incorrect count
        // shows in red.
        SpannableString(viewModel.incorrectCountLiveData.value.toString()).apply {
            setSpan(ForegroundColorSpan(Color.RED), 0, length, 0)
            incorrectMenuItem.title = this
        }
        super.onPrepareOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the designate item is handled here; every item still goes on to the superclass
            // result.
            R.id.designate -> doDialog()
            else -> Log.d(LOG_TAG, "omi")
        }
        return super.onOptionsItemSelected(item)
    }

    private lateinit var arrayAdapter: ArrayAdapter<String>
    private lateinit var mDialogView: View
    private lateinit var adapterList: List<String>
    private fun doDialog() {
        adapterList = zhuyinStringList
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            .setView(mDialogView)
        // A view can have only one parent, and after the first dialog it is still attached to that
        // dialog's window. It is detached before show() attaches it again.
        if (mDialogView.parent != null) {
            (mDialogView.parent as ViewGroup).removeView(mDialogView)
        }
        arrayAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, adapterList)
        mDialogView.findViewById<AppCompatSpinner>(R.id.listen_spinner).let { spinner ->
            spinner.adapter = arrayAdapter
            // Restores the last position the user picked, which is kept in the view model across
            // dialogs.
            spinner.setSelection(viewModel.spinnerIndex, true)
            spinner.onItemSelectedListener = this
            spinner.prompt = "Select zhuyin"
            spinner.gravity = Gravity.NO_GRAVITY
            spinner.setPopupBackgroundResource(R.color.palePink)
        }
        val alertDialog: AlertDialog = builder.show()
        val alertWindow = alertDialog.window
        // Null counts as not entitled, so the button leads to the purchase screen instead of
        // designating.
        if (viewModel.entitledLiveData.value != true) {
            mDialogView.findViewById<MaterialButton>(R.id.listen_designate_button).text =
                requireContext().getString(R.string.purchase_button_title)
            mDialogView.findViewById<MaterialTextView>(R.id.listen_designate_message).visibility =
                View.GONE
            mDialogView.findViewById<MaterialTextView>(R.id.listen_unpaid_message).visibility =
                View.VISIBLE
            mDialogView.findViewById<MaterialButton>(R.id.listen_designate_button).setOnClickListener {
                alertDialog.dismiss()
                findNavController().navigate(R.id.action_listen_fragment_to_userPurchaseFragment)
            }
        } else {
            mDialogView.findViewById<MaterialButton>(R.id.listen_designate_button).isEnabled = true
            mDialogView.findViewById<MaterialTextView>(R.id.listen_unpaid_message).visibility =
                View.GONE
            mDialogView.findViewById<MaterialButton>(R.id.listen_designate_button)
                .setOnClickListener {
                    alertDialog.dismiss()
                    // The position is read when the button is clicked, and adapterList is the same
                    // list the spinner shows, so the position indexes the chosen string.
                    val zhuyinString = adapterList[mDialogView.findViewById<AppCompatSpinner>(R.id.listen_spinner).selectedItemPosition]
                    viewModel.setDesignate(zhuyinString)
                    viewModel.deal()
                }
        }
        alertWindow?.setBackgroundDrawableResource(R.drawable.round_corner)
        // The random button is wired in both branches, so it works whether or not the user is
        // entitled.
        mDialogView.findViewById<MaterialButton>(R.id.listen_random_button).setOnClickListener {
            viewModel.setRandom()
            alertDialog.dismiss()
        }
    }


    private fun setupStagger() {
        binding.listenGrid.adapter = adapter
        viewModel.listenSetLiveData.observe(viewLifecycleOwner, Observer { set ->
            if (set != null) {
                Log.d(LOG_TAG, "observed $set")
                adapter.setZhuyinSet(set)
            }
        })
        viewModel.answerLiveData.observe(viewLifecycleOwner, Observer { answer ->
            answer.play(requireContext())
        })
        // A count of null or 0 skips the menu refresh; other values make onPrepareOptionsMenu
        // reread both counts.
        viewModel.correctCountLiveData.observe(viewLifecycleOwner, Observer { count ->
            if (count != null && count != 0) {
                requireActivity().invalidateOptionsMenu()
            }
        })
        viewModel.incorrectCountLiveData.observe(viewLifecycleOwner, Observer { count ->
            if (count != null && count != 0) {
                requireActivity().invalidateOptionsMenu()
            }
        })
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Log.d("Listen.dialog.spinner", "OnItemSelected $position ${adapterList[position]}")
        // Stored in the view model so the next doDialog can preselect it.
        viewModel.spinnerIndex = position
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
        Log.d("Listen.dialog.spinner", "onNothingSelected")
    }

    /**
     * Waits 1200 ms and then plays, inside a scope with its own Job, not one tied to the
     * fragment's lifecycle.
     */
    private fun speakAsync(zhuyin: Zhuyin) {
        CoroutineScope(Job()).launch {
            Log.d(LOG_TAG, "speakAsync ${zhuyin.txt}")
            delay(1200)
            Log.d(LOG_TAG, "speakAsync ${zhuyin.txt}")
            zhuyin.play(requireContext())
        }
    }

    private fun clickZhuyin(zhuyin: Zhuyin) {
        Log.d(LOG_TAG, "click ${zhuyin.txt}")
        zhuyin.play(requireContext())
        // Uses reference identity, so only the exact instance held as the answer counts as
        // correct. A separate instance with the same text goes to onIncorrect.
        if (zhuyin === viewModel.answerLiveData.value) onCorrect() else onIncorrect(zhuyin)
    }
    private fun onCorrect() {
        animateBingo()
        viewModel.onCorrect()
        timer.cancel()
    }
    /**
     * Scans adapter positions 0 until the grid's child count for the holder bound to this exact
     * instance, and throws if none matches.
     */
    fun Zhuyin.getViewHolder(): ListenAdapter.ViewHolder {
        for (i in 0 until binding.listenGrid.childCount) {
            val viewHolder = binding.listenGrid.findViewHolderForAdapterPosition(i) as ListenAdapter.ViewHolder
            if (viewHolder.holderZhuyin === this) {
                Log.d(LOG_TAG, "viewHolder ${this.txt}")
                return viewHolder
            }
        }
        throw Exception("getViewHolder ${this.txt}")
    }
    private fun onIncorrect(zhuyin: Zhuyin) {
        viewModel.onIncorrect()
        animateShakeX(zhuyin.getViewHolder())
        timer.cancel()
        // Cancel followed by start begins a fresh three-second countdown even if one was already
        // running.
        timer.start()
    }


    private fun animateBingo() {
        // Reached only from clickZhuyin after the tapped zhuyin matched the answer, so the answer
        // is non-null here.
        val viewModelAnswer = viewModel.answerLiveData.value!!
        for (i in 0 until binding.listenGrid.childCount) {
            val viewHolder = binding.listenGrid.findViewHolderForAdapterPosition(i) as ListenAdapter.ViewHolder
            // Every visible button is disabled, so no further taps register during the win
            // animation.
            viewHolder.button.isEnabled = false
            if (viewHolder.holderZhuyin === viewModelAnswer) {
                blowUp(viewHolder.itemView)
            } else {
                fadeOut(viewHolder.itemView)
            }
        }
    }
    private fun blowUp(theView: View) {
        scaler(theView) // scale up and down
    }
    private fun scaler(view: View) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 2f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 2f)
        ).apply {
            // One repeat in REVERSE mode grows the view to 2x and then returns it to 1x, using the
            // animator's default duration for each half.
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }
    private fun fadeOut(theView: View) {
        // Fades to fully transparent over 500 ms, and the view stays transparent when the
        // animation ends.
        ObjectAnimator.ofFloat(theView, View.ALPHA, 0f).apply {
            duration = 500
            start()
        }
    }
    private fun animateShakeX(viewHolder: ListenAdapter.ViewHolder) {
        ObjectAnimator.ofFloat(
            viewHolder.itemView, View.TRANSLATION_X,
            -60f, 50f, -30f, 15f, -6f, 5f, 0f
        ).apply {
            repeatCount = 0
            duration = 600
            // The button stays disabled during the 600 ms shake, so repeated taps cannot stack
            // shakes or count extra misses.
            disableViewDuringAnimation(this, viewHolder.button)
            start()
        }
    }
    private fun disableViewDuringAnimation(animator: ObjectAnimator, view: View) {
        // The listener is added before start() in animateShakeX, so onAnimationStart is received.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { view.isEnabled = false }
            override fun onAnimationEnd(animation: Animator) { view.isEnabled = true }
        })
    }
}
