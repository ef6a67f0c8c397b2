/*
 * Gives views the nested Mps lists through a ViewModel.
 */
package com.talvarex.banana01.viewmodel

import androidx.lifecycle.ViewModel
import com.talvarex.banana01.model.Mps

class BpmfViewModel : ViewModel() {
    /**
     * The getter reads Mps.listOfLists on every access instead of keeping its own field.
     */
    val listOfLists: List<List<Mps>>
        get() = Mps.listOfLists

}
