/*
 * Holds the user's text and the pronunciation list looked up for it, exposed as read-only state
 * flows. The text starts from saved state or the default text. Each new text value reaches the
 * collector started in init, which queries the repository on the IO dispatcher and publishes the
 * result. onSubmit also sets the text and queries directly.
 */
package com.talvarex.banana01.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.database.PronRepository
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.model.textdata.CnTw
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class MyTextViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val pronRepository: PronRepository,
    private val cnTw: CnTw = CnTw.Tw) : ViewModel() {

    /**
     * After recreation this is the last submitted text that returned pronunciations, because only
     * such text is saved.
     */
    private val _textStateFlow = MutableStateFlow(savedStateHandle.get<String>(Key_MyText) ?: defaultText)
    val textStateFlow: StateFlow<String> = _textStateFlow.asStateFlow()

    private val _pronounciations = MutableStateFlow(emptyList<Pronounciation>())
    val pronounciations: StateFlow<List<Pronounciation>> = _pronounciations.asStateFlow()


    fun onSubmit(t0: String){
        Log.d(TAG, "32 $t0")
        viewModelScope.launch {
            // StateFlow skips equal values, so resubmitting identical text does not rerun the init
            // collector.
            _textStateFlow.emit(t0)
            if(t0.trim().isEmpty()) return@launch
            val list = pronRepository.getPronounces2(t0)
            Log.d(TAG, "37 ${list.size}")
            _pronounciations.emit(list)
            if(list.size > 0) savedStateHandle.set(Key_MyText, t0)
        }
    }

    init {
        // Reload pronunciations whenever the text changes, cancelling any lookup still running
        viewModelScope.launch(Dispatchers.IO) {
            _textStateFlow.collectLatest {
                Log.d(TAG, "45 collecting $it")

                // Blank text leaves the previous pronunciation list showing.
                if(it.trim().isEmpty()) return@collectLatest

                val list = pronRepository.getPronounces2(it)
                Log.d(TAG, "48 ${list.size}")

                _pronounciations.emit(list)

            }

        }
    }



    companion object{
        private const val Key_MyText = "my_text"
        private const val defaultText = "輸入中文,可複製貼上或語音"

        private const val TAG = "MyTextViewModel"
    }
}
