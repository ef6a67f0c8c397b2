/*
 * Turns text into per-character Heteronym lookups from MpsDatabase and publishes the results
 * through LiveData. One shared instance comes from getInstance. setZhuyin and setNewInputText run
 * their lookups in IO coroutines and post the results to observers. zyboxList and getTone4PyText
 * are suspend calls that return their results directly. A character with no entry in the main
 * character table falls back to the alternate table, and getMpsWords drops any character found in
 * neither.
 */
package com.talvarex.banana01.models

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.talvarex.banana01.database.StateDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tw.com.bi9.noodleroom01.database.MpsDatabase

/**
 * The constructor is private, so instances come only from getInstance.
 */
class WordsRepository private constructor(private val application: Application) {
    private lateinit var mpsDb: MpsDatabase
    private lateinit var stateDb: StateDatabase

    /**
     * Both databases are opened here, before any lookup can run, which satisfies the lateinit
     * fields.
     */
    init {
        Log.d(LOG_TAG, "init")
        mpsDb = MpsDatabase.getInstance(application)
        stateDb = StateDatabase.getInstance(application)
    }

    private val _mpsSectionMutableLive = MutableLiveData<MpsWordsSection>()
    val mpsSectionLiveData: LiveData<MpsWordsSection>
        get() = _mpsSectionMutableLive

    private val _inputWordsListMutable = MutableLiveData<List<MpsWords>>()
    val inputWordsListLiveData: LiveData<List<MpsWords>>
        get() = _inputWordsListMutable

    private val _newInputWordsMutableLive = MutableLiveData<MpsWords>()
    val newInputWordsLiveData: LiveData<MpsWords>
        get() = _newInputWordsMutableLive

    /**
     * This uses value rather than postValue, so it must be called on the main thread.
     */
    fun clearNewInputWordsLiveData() {
        _newInputWordsMutableLive.value = null
    }

    /**
     * This sets the value directly, so it must be called from the main thread.
     */
    fun clearInput() {
        _inputWordsListMutable.value = emptyList()
    }

    /**
     * getSection runs on the caller's thread. Boxing the section does database work, so it runs on
     * IO, and the result is posted back.
     */
    fun setZhuyin(zhuyin: Zhuyin) {
        val section = SectionTextRepo.getSection(zhuyin)
        CoroutineScope(Job() + Dispatchers.IO).launch {
            _mpsSectionMutableLive.postValue(boxSection(section))
        }
    }

    /**
     * The output keeps input order, with one MpsWords per string. For example, two strings give a
     * list of size 2.
     */
    suspend fun zyboxList(listText: List<String>): List<MpsWords> {
        return withContext(Job() + Dispatchers.IO) {
            listText.map {
                Log.d("inputWordRepo", "zyboxList $it")
                getMpsWords(it)
            }.also {
                Log.d("InputWordsRepo", "setListText $listText -> $it size${it.size}")
            }
        }
    }

    fun setNewInputText(txt: String) {
        Log.d(LOG_TAG, "setNewInputText $txt")
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // Only non-empty results are posted. Text with no known characters leaves the previous
            // value in place.
            if(getMpsWords(txt).size>0)
                _newInputWordsMutableLive.postValue(getMpsWords(txt))
        }
    }

    private suspend fun boxSection(sectionText: SectionText): MpsWordsSection {
        val zy = sectionText.zy
        val textList = sectionText.textList
        val list = textList.map { getMpsWords(it) }
        return MpsWordsSection(zy, list)
    }

    /**
     * Each character is looked up separately, and unknown ones are filtered out. For example,
     * three characters where one is unknown give an MpsWords with two Heteronyms.
     */
    private fun getMpsWords(text: String): MpsWords {
        return text.toCharArray().map { it.toString() }.mapNotNull { it.getMpsZyCharOpt() }
            .also {
                kotlin.run {
                    Log.d(  "InputWordRepo", "getMpsWords $text $it")
                }
            }.let { MpsWords(it) }
    }

    /**
     * Returns null only when neither the character table nor the alternate table has the
     * character. In both found cases, pinyin is filled from pinyinsDAO.
     */
    fun String.getMpsZyCharOpt(): Heteronym? {
        var words = emptyList<String>()
        val char = mpsDb.mpsCharDAO.getMpsCharByChar(this)
        val heteronym = if (char == null) {
            val alts = mpsDb.mpsCharAltDAO.getAltMpsByChar(this)
            if (alts.size == 0)
                return null
            else {
                Heteronym.fromMpsCharAlts(alts)
            }

        } else
            Heteronym.fromMpsChar(char)
        heteronym.pinyin = mpsDb.pinyinsDAO.getPyText(this)
        return heteronym
    }

    private fun getPyText(chString: String): List<String> {
        return mpsDb.pinyinsDAO.getPyText(chString)
    }

    /**
     * Builds one pinyin list per character, in order, so a four-character text yields an outer
     * list of size 4.
     */
    suspend fun getTone4PyText(t4Text:String): List<List<String>> {
        val ts = t4Text.toCharArray()
        val list0: ArrayList<List<String>> = arrayListOf()
        withContext(Job() + Dispatchers.IO) {
            for (c in ts) {
                val list = getPyText(c.toString())
                list.size
                list0.add(list)
            }
        }
        Log.d(LOG_TAG, "$list0 <-- suspend getT4PyText")
        return list0
    }

    /**
     * Unlike getMpsZyCharOpt, this throws when no entry exists and does not fill in pinyin.
     */
    fun getMpsZyChar(chString: String): Heteronym {
        var words = emptyList<String>()
        val char = mpsDb.mpsCharDAO.getMpsCharByChar(chString)
        if (char == null) {
            val alts = mpsDb.mpsCharAltDAO.getAltMpsByChar(chString)
            if (alts.size == 0)
                throw IllegalArgumentException("words null on $chString")
            else
                return Heteronym.fromMpsCharAlts(alts)

        } else
            return Heteronym.fromMpsChar(char)
    }

    companion object {
        private const val LOG_TAG = "WordRepository"

        @Volatile
        private var INSTANCE: WordsRepository? = null

        fun getInstance(application: Application): WordsRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: WordsRepository(application).also {
                    INSTANCE = it
                }
            }
        }

    }
}
