/*
 * Keeps a two-part cursor into the phrase content and exposes the current phrase and its
 * pronunciations to the UI. The cursor is restored from the SavedStateHandle at construction.
 * forward and backward move it, publish the phrase at the new position, and write both parts back.
 * A collector started in init watches the current phrase, looks up its pronunciations in the
 * repository, and emits an MpsPhrase that pairs them with the phrase's mps.
 */
package com.talvarex.banana01.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvarex.banana01.database.PronRepository
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.model.textdata.CnTw
import com.talvarex.banana01.model.textdata.MpsPhrase
import com.talvarex.banana01.model.textdata.PhraseContent
import com.talvarex.banana01.model.textdata.PhraseCursor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PhraseViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val pronRepository: PronRepository,
    private val content: PhraseContent = PhraseContent,
    private val cnOrTw: CnTw = CnTw.Tw,
    ): ViewModel() {

    companion object {
        private const val TAG = "phraseViewModel"
        private const val Key_Data_Cursor = "data_cursor"
        private const val Key_Phrase_cursor = "phrase_cursor"
    }

    /**
     * Each part falls back to 0 when nothing is saved, so a fresh start opens at the first phrase.
     */
    private val _indexStateFlow = MutableStateFlow(
        PhraseCursor(
            savedStateHandle.get<Int>(Key_Data_Cursor) ?: 0,
            savedStateHandle.get<Int>(Key_Phrase_cursor) ?: 0,
        )
    )


    /**
     * Only the init collector reads this. StateFlow drops a value equal to the current one, so
     * emitting an unchanged phrase does not trigger a reload.
     */
    private val _onePhrase = MutableStateFlow (
        content.onePhrase(
            _indexStateFlow.value,
            cnOrTw,
        )
    )

    /**
     * Starts without pronunciations; the first pass of the init collector fills them in.
     */
    private val _mpsPhrase = MutableStateFlow (
        MpsPhrase(
            content.onePhrase(
                _indexStateFlow.value,
                cnOrTw,
            )
        )
    )
    val mpsPhrase: StateFlow<MpsPhrase> = _mpsPhrase.asStateFlow()

    private val _pronouciations = MutableStateFlow(
        emptyList<Pronounciation>()
    )
    val pronounciationStateFlow: StateFlow<List<Pronounciation>> = _pronouciations.asStateFlow()

    // Reload the pronunciations whenever the current phrase changes
    init {
        // collectLatest cancels an unfinished lookup when a newer phrase arrives, so older
        // pronunciations are not emitted after newer ones.
        viewModelScope.launch(Dispatchers.IO) {
            _onePhrase.collectLatest {
                val prons = pronRepository.getPronounces2(it.phrase)
                _mpsPhrase.emit (
                    MpsPhrase(
                        content.onePhrase(_indexStateFlow.value, cnOrTw,).mps,
                        prons
                    )
                )
            }
        }
    }

    fun forward() {
        viewModelScope.launch {
            val cursor = content.forward(
                _indexStateFlow.value,
                cnOrTw
            )
            // The cursor is emitted before the phrase because the collector reads the cursor's
            // current value to build the mps.
            _indexStateFlow.emit(cursor)
            val phr = content.onePhrase(cursor, cnOrTw)
            _onePhrase.emit(phr)

            // These keys match the ones read at construction, so the position survives recreation.
            savedStateHandle[Key_Data_Cursor] = _indexStateFlow.value.data
            savedStateHandle[Key_Phrase_cursor] = _indexStateFlow.value.phrase
        }
    }

    /**
     * Mirrors forward, using content.backward for the step.
     */
    fun backward() {
        viewModelScope.launch {
            val cursor = content.backward(
                _indexStateFlow.value,
                cnOrTw
            )
            _indexStateFlow.emit(cursor)
            val phr = content.onePhrase(cursor, cnOrTw)
            _onePhrase.emit(phr)

            savedStateHandle[Key_Data_Cursor] = _indexStateFlow.value.data
            savedStateHandle[Key_Phrase_cursor] = _indexStateFlow.value.phrase
        }
    }
}
