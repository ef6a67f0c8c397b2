/*
 * Runs the quiz screen. A custom keyboard sends Zhuyin symbols through this fragment, as its
 * ZyInputConnection, to both the quiz character view and QuizViewModel. The fragment builds the
 * view model from two database singletons and then observes its LiveData. From those it updates
 * the character, the progress bar, the purchase button and the options-menu title, and it plays
 * sounds. State is saved on each level emission, when the beyond stage is reached, and in onPause.
 * The ad timer is started in onResume and stopped in onPause. The menu is rebuilt in
 * onPrepareOptionsMenu each time invalidateOptionsMenu is called.
 */
package com.talvarex.banana01.ui.quiz

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvarex.banana01.MainActivity
import com.talvarex.banana01.R
import com.talvarex.banana01.database.StateDatabase
import com.talvarex.banana01.databinding.FragmentQuizBinding
import com.talvarex.banana01.models.Zhuyin
import tw.com.bi9.noodleroom01.database.MpsDatabase

class QuizFragment : Fragment(), ZyInputConnection {

    /**
     * Assigned in onCreateView; every observer and both keyboard callbacks use it, so none of them
     * may run before the view is inflated.
     */
    private lateinit var binding: FragmentQuizBinding

    /**
     * Passed unchanged to QuizViewModelFactory, so the view model always receives false from this
     * fragment.
     */
    private val devJumpToEndOfEachLevel = false

    /**
     * Created in onCreateView and then read by onViewCreated, the lifecycle callbacks and the menu
     * callbacks.
     */
    private lateinit var viewModel: QuizViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Without this call the host never calls this fragment's onCreateOptionsMenu or
        // onPrepareOptionsMenu, so the level title and lock item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentQuizBinding.inflate(inflater)

        // the custom keyboard writes into the quiz character view's input connection
        val inputConnection = binding.quizZyChar0.onCreateInputConnection(EditorInfo())
        // The keyboard gets two targets: this fragment for Zhuyin keys through sendZy and
        // deleteBackward, and the character view's input connection.
        binding.myKeyBoard.setZyInputConnection(this@QuizFragment)
        binding.myKeyBoard.setInputConnection(inputConnection)

        val application = requireNotNull(this.activity).application
        val mpsDatabase = MpsDatabase.getInstance(application)
        val stateDatabase = StateDatabase.getInstance(application)
        val viewModelFactory = QuizViewModelFactory(mpsDatabase, stateDatabase, application,devJumpToEndOfEachLevel )

        // The factory supplies the constructor arguments; a provider scoped to this fragment
        // returns the same instance after configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[QuizViewModel::class.java]

        // Each new quiz character resets the view: pinyin is set INVISIBLE, so it keeps its layout
        // space, and deleteBackward clears the previous input without the sound that the
        // fragment's own deleteBackward plays.
        viewModel.quizChar.observe(viewLifecycleOwner) {
            binding.quizZyChar0.setChar(it.char)
            binding.quizZyChar0.setPinin(it.pinyinList, View.INVISIBLE)
            binding.quizZyChar0.deleteBackward()

        }

        viewModel.charCursorLiveData.observe(viewLifecycleOwner) {
            Log.d(LOG_TAG, "observing VM.cursor ${it}")
        }

        viewModel.quizLevelLiveData.observe(viewLifecycleOwner) {
            Log.d(LOG_TAG, "observing VM.level ${it}")
            // A level of 0 leaves the menu as it is; any positive level makes onPrepareOptionsMenu
            // redraw the title. Every level emission saves state.
            if (it > 0 ) { requireActivity().invalidateOptionsMenu() }
            viewModel.saveState()
        }

        viewModel.beyondLiveData.observe( viewLifecycleOwner) {
            Log.d(LOG_TAG, "observing VM.beyond ${it}")
            viewModel.saveState()
            requireActivity().invalidateOptionsMenu()

            // MediaPlayer.create returns a new player each time, and the completion listener
            // releases it, so repeated events do not pile up players.
            MediaPlayer.create(requireContext(), R.raw.hero1)
                .apply {
                    setOnCompletionListener { it.release() }
                    start()
                }

        }

        viewModel.freeBoxedLiveData.observe(viewLifecycleOwner) {
            if (it) {
                Log.d(LOG_TAG, "freeBoxed observer")
                binding.quizPurchaseButton.visibility = View.VISIBLE
            } else {
                // GONE, unlike INVISIBLE, also gives up the button's layout space.
                binding.quizPurchaseButton.visibility = View.GONE
                Log.d(LOG_TAG, "freeBoxed observed not")
            }
        }

        viewModel.userAnswerCorrectly.observe(viewLifecycleOwner) {
            Log.d(LOG_TAG, "correct")

            // The sound plays on every emission, including false; only true leads to
            // onUserAnswerCorrectly.
            MediaPlayer.create(requireContext(), R.raw.hero_simple_celebration_03)
                .apply {
                    setOnCompletionListener { it.release() }
                    start()
                }

            if( it ) { onUserAnswerCorrectly() }
        }

        viewModel.zyPronListLiveData.observe(viewLifecycleOwner) {
            val s = "${it.size.toString()}::${it.toString()}"
        }

        // update hud
        viewModel.entitledLiveData.observe(viewLifecycleOwner) {
            if (it == null) { return@observe }
            if (it) {
                Log.d(LOG_TAG, "entited ")
                if (it) {
                    binding.quizProgressBar.visibility = View.VISIBLE
                } else {
                    binding.quizProgressBar.visibility = View.VISIBLE
                }
            }
        }

        viewModel.adEventLiveData.observe(viewLifecycleOwner) {
            // Null and false emissions are ignored. A true emission shows the interstitial, raises
            // viewModel.progress by one (for example 2 to 3), copies it to the bar and then calls
            // resetAdEvent.
            if (it == null || !it) { return@observe }

            Log.d(LOG_TAG, "adEvent observed")
            // entry ad 出現
            (activity as MainActivity).showInterstitialIfLoaded( requireView() )

            viewModel.progress += 1

            binding.quizProgressBar.progress = viewModel.progress

            viewModel.resetAdEvent()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bar shows the try count. When the count reaches the bar's max, the chip is shown,
        // for example on the third try when max is 3.
        viewModel.inputTryCountLiveData.observe(viewLifecycleOwner) {


            // A null count leaves the bar and the chip unchanged.
            if( it == null ) { return@observe }

            val tryCount = it.toInt()
            Log.d(LOG_TAG, "${tryCount.toString()} <-- inputTryCountLd")
            // The ad-event observer writes this same bar, so the bar shows whichever value was set
            // last.
            binding.quizProgressBar.progress = tryCount
            if ( tryCount >= binding.quizProgressBar.max ) {
                // visible
                binding.quizZyChar0.setPyChipVisible(View.VISIBLE)
            } else {
                // invisible
                binding.quizZyChar0.setPyChipVisible(View.INVISIBLE)
            }

        }
    }

    private fun purchaseDialog(context: Context) {

        // Positive navigates to the purchase screen; neutral calls devResetLevel. The dialog is
        // shown at once.
        val d = MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.purchase_dialog_title))
            .setMessage(getString(R.string.purchase_quiz_message))
            .setPositiveButton(getString(R.string.purchase_button_title)) { dialog, which ->
                Log.d(LOG_TAG, "${which.toString()}")
                findNavController().navigate(
                    R.id.action_quiz_fragment_to_userPurchaseFragment)
            }
            .setNeutralButton("reset Quiz level") {dialog, which ->
                Log.d(LOG_TAG, "${which.toString()}")
                viewModel.devResetLevel()
            }
            .show()

    }

    override fun onResume() {
        Log.i(LOG_TAG, "onResume...")
        // Started before super.onResume; onPause makes the matching stopAdTimerIfAdOn call.
        viewModel.startAdTimerIfAdOn()
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
        // Stopping the timer and saving here keep the ad count and progress from running on or
        // being lost while the screen is away.
        viewModel.stopAdTimerIfAdOn()
        viewModel.saveState()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.quiz_menu, menu)
        val menuItem = menu.findItem(R.id.menu_level_text)
        // Two zeros fill the two format arguments of level_words until onPrepareOptionsMenu sets
        // the real title.
        val zeros = Array(2){ 0 }
        menuItem.title = getString(R.string.level_words, *zeros)
        super.onCreateOptionsMenu(menu, inflater)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId) {
            // Only the lock item is handled here; every item still falls through to super, and its
            // result is returned.
            R.id.quiz_lock -> {
                purchaseDialog(requireContext())
            }
            else -> {
                Log.d(LOG_TAG, "default ...")

            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {

        val menuItem = menu.findItem(R.id.menu_level_text)

        // A null entitlement counts as not entitled.
        val entitl = viewModel.entitledLiveData.value ?: false

        // Beyond wins over entitlement: beyond gives the beyond title and hides the lock; entitled
        // gives level and word count and hides the lock; otherwise the free-quiz title shows with
        // the lock visible.
        if (viewModel.beyondLiveData.value==true) {
            menuItem.title = getString(R.string.beyond_words, viewModel.wordCount)
            menu.findItem(R.id.quiz_lock).isVisible = false
        } else {

            if (entitl) {

                with(menu) {
                    findItem(R.id.quiz_lock).isVisible = false
                    menuItem.title = getString(R.string.level_words,
                        viewModel.quizLevelLiveData.value, viewModel.wordCount)
                }

            } else {

                menu.findItem(R.id.quiz_lock).isVisible = true
                menuItem.title = getString(R.string.free_quiz_hud_words, viewModel.wordCount)

            }

        }

        super.onPrepareOptionsMenu(menu)
    }

    private fun onUserAnswerCorrectly() {
        // The correct answer is acknowledged to the view model first, then the menu is redrawn
        // from its current level and wordCount.
        viewModel.userAnswerCorrectHandled()
        requireActivity().invalidateOptionsMenu()
    }

    companion object {
        const val LOG_TAG = "QuizFragement"
        const val bundle_key_level = "key_level"
        @JvmStatic
        fun newInstance(bundleLevel: Int) =
            QuizFragment().apply {
                // Stores the level under bundle_key_level in the fragment arguments.
                arguments = Bundle().apply {
                    putInt(bundle_key_level, bundleLevel)
                }
            }

    } // end of companion

    override fun sendZy(zy: Zhuyin) {
        // 使用者打的注音
        binding.quizZyChar0.sendZy(zy)
        viewModel.userInputZy(zy)
    }

    override fun deleteBackward() {
        Log.i(LOG_TAG, "deleteBackward()")
        // Each key-driven delete plays a sound, clears the view and tells the view model through
        // userClearZy.
        MediaPlayer.create(requireContext(), R.raw.navigation_backward_selection_minimal)
            .apply {
                setOnCompletionListener { it.release() }
                start()
            }
        binding.quizZyChar0.deleteBackward()
        viewModel.userClearZy()
    }


}
