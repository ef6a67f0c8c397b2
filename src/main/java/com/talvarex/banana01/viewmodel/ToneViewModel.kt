/*
 * Keeps a cursor into a list of T4D entries and publishes the entry at that cursor as a read-only
 * StateFlow. forward and backward move the cursor with wraparound, emit the new entry, then write
 * the cursor to SavedStateHandle under Key_Cursor. The constructor reads that key back, so the
 * position survives recreation. The one-argument constructor supplies Tone4Content.TW as the list.
 */
package com.talvarex.banana01.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.T4D
import unnamed.Tone4Content

class ToneViewModel: ViewModel {
    private val savedStateHandle: SavedStateHandle
    private val content: List<T4D>
    private val _data: MutableStateFlow<T4D>
    val dataStateFlow: StateFlow<T4D>
    private var _indexStateFlow: MutableStateFlow<Int>


    constructor(
        savedStateHandle: SavedStateHandle
    ): this(savedStateHandle, Tone4Content.TW) {}

    constructor(
        savedStateHandle: SavedStateHandle,
        content: List<T4D>
    ): super() {
        this.savedStateHandle = savedStateHandle
        this.content = content
        // A missing saved cursor starts at 0, and content must not be empty, since index 0 may be
        // read.
        val initalIndex = savedStateHandle.get<Int>(Key_Cursor)
        this._indexStateFlow = MutableStateFlow(initalIndex ?: 0)
        // Fall back to the first entry when the saved cursor is out of range
        this._data = MutableStateFlow(
            content[if (_indexStateFlow.value < content.size) _indexStateFlow.value else 0]
        )
        this.dataStateFlow = _data.asStateFlow()
    }

    fun forward() {
        viewModelScope.launch {
            // Wraps past the end: with 5 entries, index 4 becomes 0, and any other index gains 1.
            _indexStateFlow.emit(
                if (_indexStateFlow.value >= content.size - 1) 0
                else _indexStateFlow.value + 1
            )
            _data.emit(content[_indexStateFlow.value])
            savedStateHandle[Key_Cursor] = _indexStateFlow.value
        }
    }

    fun backward() {
        viewModelScope.launch {
            // Wraps below zero: with 5 entries, index 0 becomes 5 - 1 = 4, and index 3 becomes 2.
            _indexStateFlow.emit(
                (if (_indexStateFlow.value > 0) _indexStateFlow.value
                else content.size) - 1
            )
            _data.emit(content[_indexStateFlow.value])
            savedStateHandle[Key_Cursor] = _indexStateFlow.value
        }
    }

    companion object {
        const val TAG = "tone4ViewModel"
        const val Key_Cursor = "tone4_cursor"
    }
}
