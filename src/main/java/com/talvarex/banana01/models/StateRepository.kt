/*
 * Keeps per-tag integer state, such as page numbers and a pinyin show/hide flag, and one tagged
 * list of input strings in a StateDatabase, and exposes them as LiveData reads plus suspend or
 * fire-and-forget writes. One instance serves the app through getInstance. Each member that
 * touches the database first checks whether the lateinit handle is set and creates it if not.
 * Non-suspend writers launch in GlobalScope and return without waiting, so callers cannot tell
 * when a write has finished.
 */
package com.talvarex.banana01.models

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.talvarex.banana01.database.FragmentState
import com.talvarex.banana01.database.InputList
import com.talvarex.banana01.database.StateDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * keep track of flags under different fragments
 *
 *  need context, GlobalScope for app run time lifecycle context.
 *
 */

class StateRepository private constructor(
    private val application: Application
) {

    // Localdb
    lateinit var _localStateDb : StateDatabase                  // 'lateinit' init when inting 'pinyinMutableLive'

    ///////////////////
    //Pinyin view Hide/Show
    //////////////////
    //
    private val pinyinMutableLive: LiveData<Int> by lazy{
        // Any of several members may reach the database first, so each one repeats this check.
        if (!::_localStateDb.isInitialized) {
            Log.d(LOG_TAG, "lazy init getPageNo")
            _localStateDb = StateDatabase.getInstance(application)
        }
        // Reads the same "pinyinTag" row that getPinyinShowHide reads and updatePageNo writes.
        _localStateDb.fragmentStateDao.getLiveIntFromTag("pinyinTag")
    }


    /**
     * This initializer reads pinyinMutableLive while the object is built, so its lazy block runs
     * in the constructor and sets the database handle then. Any stored value other than 1 becomes
     * 0 (2 and 0 both become 0). distinctUntilChanged then drops repeats, so observers hear only
     * when the hide state flips.
     */
    val pinyinStateLiveData: LiveData<Int> = Transformations.distinctUntilChanged(
            Transformations.map(pinyinMutableLive) {
                // A stored 1 means hide.
                if (it == 1) {
                    Log.d(LOG_TAG, "hide")
                    1
                } else 0
            }
        )

    /**
     * Suspends on the DAO read, so it must be called from a coroutine.
     */
    suspend fun getPageNo(tag: String) : Int {
        if (!::_localStateDb.isInitialized) {
            Log.d(LOG_TAG, "lazy init getPageNo")
            _localStateDb = StateDatabase.getInstance(application)
        }
        Log.d(LOG_TAG, "getPageNo: $tag")
            return  _localStateDb.fragmentStateDao.getPageNo(tag)
    }

    suspend fun getPinyinShowHide(): Int {
        return getPageNo("pinyinTag")
    }

    fun updatePageNoByTag(tag: String, value: Int) {
                // Returns at once with no handle to the launched job.
                GlobalScope.launch {
                    updatePageNo(tag, value)
                }
    }

    suspend fun updatePageNo(tag: String, value: Int){
        if (!::_localStateDb.isInitialized) {
            Log.d(LOG_TAG, "lazy inputlistLD--> updatePageNo()")
            _localStateDb = StateDatabase.getInstance(application)
        }
        Log.d(LOG_TAG, "updatePageNo: $tag; $value")
            _localStateDb.fragmentStateDao.insert(FragmentState(tag, value))

    }

    //////////////////////
    //  Input touched-Btn List
    //  ////////////////////
    //
    val inputMutableListLiveData : LiveData<List<String>> by lazy {
        if (!::_localStateDb.isInitialized) {
            Log.d(LOG_TAG, "lazy inputlistLD--> localStateDb initiated ")
            _localStateDb = StateDatabase.getInstance(application)
        }
        _localStateDb.inputTextDao.getInput()
    }

    val devInputTextLiveData : LiveData<String> by lazy {
        if (!::_localStateDb.isInitialized) {
            Log.d(LOG_TAG, "lazy inputlistLD--> localStateDb initiated ")
            _localStateDb = StateDatabase.getInstance(application)
        }
        _localStateDb.inputTextDao.getInputText()
    }

    fun saveInputList(mutableList : MutableList<String>){
        // Runs on the IO dispatcher, so the insert stays off the caller's thread.
        GlobalScope.launch(Job().plus(Dispatchers.IO)) {
            if (!::_localStateDb.isInitialized) {
                Log.d(LOG_TAG, "lazy inputlistLD--> localStateDb initiated ")
                _localStateDb = StateDatabase.getInstance(application)
            }

            Log.d("InputStateRepo", "${mutableList.toString()}" + " " + " ${mutableList.size} <- saveInputList")
            // Every list is stored under the single Input_Tag, the same tag that delInputList
            // removes.
            _localStateDb.inputTextDao.insert(InputList(Input_Tag, mutableList))
        }
    }


    fun delInputList(){
        GlobalScope.launch(Job().plus(Dispatchers.IO)) {
            if (!::_localStateDb.isInitialized) {
                Log.d(LOG_TAG, "lazy inputlistLD--> localStateDb initiated ")
                _localStateDb = StateDatabase.getInstance(application)
            }
            Log.d("InputStateRepo", "delInputList")
            _localStateDb.inputTextDao.delete(Input_Tag)
        }
    }

    companion object {
        const val LOG_TAG = "StateRepository"
        const val Input_Tag = "Input"
        /**
         * Volatile makes the instance set inside the lock visible to threads that read it outside
         * the lock.
         */
        @Volatile private var Instance: StateRepository? = null

        // Call this method to get the single Instance for app
        fun getInstance(application: Application) =
            Instance ?: synchronized(this) {
                // This second check inside the lock stops two threads that both passed the first
                // null check from creating two instances.
                Instance ?: StateRepository(application).also {
                    Instance = it
                }
            }
    }

}
