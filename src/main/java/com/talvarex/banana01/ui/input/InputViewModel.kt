/*
 * Holds the input screen's word pages as LiveData merged from three sources in one
 * MediatorLiveData: a text list restored from StateRepository, new words captured from
 * WordsRepository, and remove requests by page position. Restored text is turned into words in a
 * coroutine, captured words are inserted after the current page, and each PageItem takes its id
 * from a shared counter. Derived LiveData enable the add and remove buttons from the page count
 * and the BillingRepository entitlement, and expose the current page's text. onCleared saves the
 * page texts for the next session and clears the repository input.
 */
package com.talvarex.banana01.ui.input

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.models.MpsWords
import com.talvarex.banana01.models.StateRepository
import com.talvarex.banana01.models.WordsRepository
import kotlinx.coroutines.launch

const val Max_Input_Paid: Int = 300
const val Max_Input_Unpaid: Int = 3

class InputViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        const val LOG_TAG = "InputViewModel"
    }

    /**
     * Next page id, incremented for each PageItem made by genItemList or by a capture, so ids stay
     * unique for the life of this view model and the adapter can key fragments by them.
     */
    private var _pageItemId: Int = 0

    private val repository: WordsRepository
    private val stateRepo: StateRepository
    private val billingRepository: BillingRepository

    val entitledLiveData: LiveData<Boolean>

    // DB 檢索 for setup items
    private val listTextLiveData: LiveData<MutableList<String>>
    private val pageItemListLiveData: LiveData<List<PageItem>>

    // capture
    private val newWordsLiveData: LiveData<MpsWords?>
    private val appendingPageItemLiveData: LiveData<PageItem?>

    /**
     * Index of a requested removal; set back to null once it is handled.
     */
    private val _removingLiveData = MutableLiveData<Int?>()

    val itemListMediatorLive: LiveData<List<PageItem>>

    /**
     * Current pager position, starting at 0; set by the fragment on page changes and by appendNew
     * after an insert.
     */
    private val _uiPagePosMutableLive = MutableLiveData<Int?>(0)
    val delFabEnable: LiveData<Boolean>
    val addFabEnable: LiveData<Boolean>

    val uiCurrentPageText: MutableLiveData<String?>

    init {

        Log.d(LOG_TAG, "init.")
        repository = WordsRepository.getInstance(application)
        stateRepo = StateRepository.getInstance(application)
        billingRepository = BillingRepository.getInstance(application)

        entitledLiveData = billingRepository.entitledLiveData

        //region setup, resume from now or from db.

        listTextLiveData = stateRepo.inputMutableListLiveData

         /** background pre-setup */
        pageItemListLiveData = Transformations.distinctUntilChanged(
            Transformations.switchMap( listTextLiveData) { listText ->
                if (listText.size > 0) {
                    // An empty list yields null, so the switchMap emits nothing for it; otherwise
                    // the texts go to boxPageItemFrom, and distinctUntilChanged drops a result
                    // equal to the previous one.
                    Log.d(LOG_TAG, "setList $listText, ${listText.size}, 0:${listText[0]}")
                    // a single entry holds all page texts joined by commas
                    boxPageItemFrom(if ( listText.size == 1) listText[0].split(",").toMutableList() else listText)
                } else
                    null
            }
        )

        //endregion

        //region prepare capture.
        newWordsLiveData = repository.newInputWordsLiveData

        // When a non-null capture holds words, they are wrapped in a PageItem with the next id and
        // clearNewWordsLiveData is called. Empty words give a LiveData with no value, so nothing
        // is appended.
        appendingPageItemLiveData = Transformations.switchMap(newWordsLiveData) {words ->
            if (words != null) {
                val ld = MutableLiveData<PageItem>()
                if (words.size > 0) {
                    ld.value = PageItem(_pageItemId++, words)
                    clearNewWordsLiveData()
                }
                ld
            } else
                null
        }
        //endregion

        //region medi sources.

        val sourceListLiveData = MediatorLiveData<List<PageItem>>()

        fun resumeFromDb() {
            // Puts the restored list first and keeps any page captured before it arrived.
            pageItemListLiveData.value?.let {
                sourceListLiveData.value = it + sourceListLiveData.value.orEmpty() }
        }

        fun appendNew() {

            appendingPageItemLiveData.let {
                Log.d(LOG_TAG, it.value.toString())

                // With no list yet, the captured item becomes the only page and the position is
                // left unchanged.
                val itemList: MutableList<PageItem> = if (sourceListLiveData.value == null) {
                    Log.d(LOG_TAG, "mediator value was null")
                    mutableListOf(it.value!!)
                } else {
                    Log.d(LOG_TAG, "mediator value was ${sourceListLiveData.value!!.toString()}")
                    sourceListLiveData.value!!.toMutableList().apply {
                        // With a null position the item is appended at the end instead.
                        if (_uiPagePosMutableLive.value != null) {

                            Log.d(LOG_TAG, "${_uiPagePosMutableLive.value} <-- _uiPagePosLd.v")
                            // Inserts right after the current page and moves the position there.
                            // At position 1 in a list of 4, the item goes to index 2 and the
                            // position becomes 2. On an empty list the index stays at the current
                            // position, so position 0 inserts at 0.
                            var insertAfterIndex = _uiPagePosMutableLive.value!! + 1
                            if (size == 0) //以防萬一
                                insertAfterIndex = _uiPagePosMutableLive.value!!
                            Log.d(LOG_TAG, "$insertAfterIndex <- insertAfterIndex)")

                            add(insertAfterIndex, it.value!!)
                            _uiPagePosMutableLive.value = insertAfterIndex
                        } else
                            add(it.value!!)}
                }

                sourceListLiveData.value = itemList
            }
        }

        // Clearing the index to null triggers this function once more; that call finds no index
        // and sets an unchanged copy of the list.
        fun removeItem() {
            if (sourceListLiveData.value == null)
                return

            sourceListLiveData.value!!.toMutableList()?.let {
                _removingLiveData.value?.let { index ->
                    it.removeAt(index)
                    clearRemovingLd()
                }

                sourceListLiveData.value = it
            }
        }

        // triggering sequence involved(order matters)
        sourceListLiveData.addSource(pageItemListLiveData){ resumeFromDb() }
        sourceListLiveData.addSource(appendingPageItemLiveData){ appendNew() }
        sourceListLiveData.addSource(_removingLiveData){ removeItem() }

        itemListMediatorLive = sourceListLiveData



        /** selectively enable del fab, by entitled, and current page */
        val delFabMediator = MediatorLiveData<Boolean>()

        // Removal is disabled when entitlement is false or the list is null or empty; a null
        // entitlement alone does not disable it.
        fun updateDelFab() {
            if (entitledLiveData.value == false)
                delFabMediator.value = false
            else if (itemListMediatorLive.value == null)
                delFabMediator.value = false
            else if (itemListMediatorLive.value!!.size == 0)
                delFabMediator.value = false
            else
                delFabMediator.value = true
        }

        delFabMediator.addSource(entitledLiveData){ updateDelFab() }
        delFabMediator.addSource(itemListMediatorLive){ updateDelFab() }
        delFabEnable = delFabMediator



        /** selectively enable add fab, by entitled, and current page-count */
        val addFabMediator = MediatorLiveData<Boolean>()
        // Adding stays enabled with no list or fewer than 3 pages. From 3 to 299 pages it follows
        // entitlement, and at 300 or more it is disabled. For example, 5 pages give false when not
        // entitled and true when entitled.
        fun updateAddFab() {
            if (itemListMediatorLive.value == null)
                addFabMediator.value = true
            else if (itemListMediatorLive.value!!.size < 3)
                addFabMediator.value = true
            else if ((itemListMediatorLive.value!!.size >= 3) &&
                     (itemListMediatorLive.value!!.size < 300) &&
                    entitledLiveData.value!!)
                addFabMediator.value = true
            else if (itemListMediatorLive.value!!.size >= 3)
                addFabMediator.value = false
        }
        addFabMediator.addSource(entitledLiveData){ updateAddFab() }
        addFabMediator.addSource(itemListMediatorLive){ updateAddFab() }
        addFabEnable = addFabMediator



        // ui text viewer etc
        val uiTextMediator = MediatorLiveData<String?>()

        // Publishes the text of the page at the current position, or null when the list is null or
        // empty or the position is past its end, as after a removal shrinks the list.
        fun updateUiText() {
            itemListMediatorLive.value?.let {
                if (it.size == 0)
                    uiTextMediator.value = null
                else  if (_uiPagePosMutableLive.value!! >= it.size)
                    uiTextMediator.value = null
                else
                    uiTextMediator.value = it[_uiPagePosMutableLive.value!!].words.text
            }

            if (itemListMediatorLive.value == null)
                uiTextMediator.value = null
        }

        uiTextMediator.addSource(itemListMediatorLive) { updateUiText() }
        uiTextMediator.addSource(_uiPagePosMutableLive) { updateUiText() }
        uiCurrentPageText = uiTextMediator

        //endregion medi resources.
    }


    /**
     * Exposed read-only so that the fragment can restore the pager position after list updates;
     * only setItemPos and appendNew write it.
     */
    fun getPagePositionLiveData() : LiveData<Int?> {
        return _uiPagePosMutableLive
    }

    //region Capture.

    private fun boxPageItemFrom(listText: MutableList<String>): LiveData<List<PageItem>> {
        val ld = MutableLiveData<List<PageItem>>()
        // Returns at once without waiting for zyboxList; the result reaches observers later
        // through postValue.
        viewModelScope.launch {
            val listWords = repository.zyboxList(listText)
            ld.postValue(genItemList(listWords))
        }
        return ld
    }

    fun setItemPos(pos: Int) {
        _uiPagePosMutableLive.value = pos
    }

    fun clearNewWordsLiveData() {
        repository.clearNewInputWordsLiveData()
    }

    fun clearRemovingLd() {
        _removingLiveData.value = null
    }

    //endregion Capture.

    //region compose/revise list

    fun genItemList(list: List<MpsWords>): List<PageItem> {
        // Words of size 0 are skipped, so the result can be shorter than the input; each kept
        // entry takes the next id.
        val pageItemList = mutableListOf<PageItem>()
        for (words in list) {
            if (words.size > 0)
                pageItemList.add(PageItem(_pageItemId++, words))
        }
        return pageItemList
    }

    fun onRemovePage() {
        Log.d(LOG_TAG, "onRemovePage ${_uiPagePosMutableLive.value}")
        _removingLiveData.value = _uiPagePosMutableLive.value
    }

    //endregion compose/revise list

    //region viewModel mgmt
    override fun onCleared() {
        super.onCleared()
        Log.d(LOG_TAG, "${itemListMediatorLive.value} <-onCleared()")

        // for resuming session, 都用 list(text) 下次能直接 livedata.observing
        itemListMediatorLive.value?.let{
            // Only each page's text is saved, so a restored session rebuilds the words and ids
            // from the text.
            val textList = mutableListOf<String>()
            for (item in it)
                textList.add(item.words.text)

            stateRepo.saveInputList(textList)
        }
        if (itemListMediatorLive.value == null)
            stateRepo.delInputList()  // 無效就擦去。

        repository.clearInput()
    }

    //endregion viewModel mgmt

    fun setNewInput(text: String) {
        repository.setNewInputText(text)
    }

}
