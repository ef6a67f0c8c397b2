/*
 * Collects the application-wide repository singletons and exposes their LiveData: entitlement, the
 * current words section and the saved pinyin state. setZhuyin forwards the chosen zhuyin to the
 * words repository, whose section then arrives through mpsSectionLiveData; the view model keeps no
 * copy of that data. As a ViewModel it outlives configuration changes, so pagePos survives them.
 */
package com.talvarex.banana01.ui.bpmf

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.models.MpsWordsSection
import com.talvarex.banana01.models.StateRepository
import com.talvarex.banana01.models.WordsRepository
import com.talvarex.banana01.models.Zhuyin

class VocabularyViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val LOG_TAG="WordVocabularyViewModel"
    }

    private val billingRepo : BillingRepository
    private val repository: WordsRepository
    val entitledLiveData : LiveData<Boolean>
    val mpsSectionLiveData: LiveData<MpsWordsSection>
    private val stateRepository : StateRepository
    val pinyinStateLiveData : LiveData<Int>

    /**
     * Current pager position, written by the fragment's page-change callback and by active child
     * pages.
     */
    var pagePos =0

    /**
     * Remembers the last zhuyin passed to setZhuyin; null until the first call.
     */
    private var zhuyinCursor : Zhuyin?=null

    init {
        Log.d(LOG_TAG,"init...hi")
        billingRepo = BillingRepository.getInstance(application)
        repository = WordsRepository.getInstance(application)
 
        // These are the repositories' own LiveData objects, so observers see the repositories'
        // updates directly.
        entitledLiveData = billingRepo.entitledLiveData
        mpsSectionLiveData = repository.mpsSectionLiveData

        stateRepository = StateRepository.getInstance(application)
        pinyinStateLiveData = stateRepository.pinyinStateLiveData


    }

    fun setZhuyin(zhuyin: Zhuyin) {
        Log.d(LOG_TAG,"set ${zhuyin.txt}")
        zhuyinCursor = zhuyin
        // The words repository responds by publishing the matching section on mpsSectionLiveData.
        repository.setZhuyin(zhuyin)
    }

    override fun onCleared() {
        Log.d(LOG_TAG,"onCleared")
        super.onCleared()
    }
}
