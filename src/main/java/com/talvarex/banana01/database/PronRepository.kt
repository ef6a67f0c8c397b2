/*
 * Puts the character-pronunciation DAO and the progress DAO behind one repository. A lookup goes
 * from queryMps to getPronounces, which maps each row with pronounce(). getPronounces2 calls
 * getPronounces once per character of a text. Progress rows are inserted, updated and cleared
 * directly, and read back through flows.
 */
package com.talvarex.banana01.database

import android.util.Log
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.model.pronounce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class PronRepository(
    private val mpsDao: MpsDAO, private val progressDao: ProgressDao
) {
    companion object {
        const val TAG = "PronRepository"
    }

    fun progressCountFlow(): Flow<Int> {
        return progressDao.selectCountUid0()
    }

    suspend fun insertPron(m: MpsData) {
        Log.d(TAG, "~25, " + m.char)
        mpsDao.insertMps(m)
    }

    suspend fun insertPronList(l: List<MpsData>) {
        Log.d(TAG, "~28, list " + l.size)
        mpsDao.insertList(l)
    }

    suspend fun queryMps(char: String): List<MpsData> {
        Log.d(PronRepository.TAG, "29 rep.mps char is " + char)
        val rows = mpsDao.queryMps(char)
        var mes = "\ud83d\udc30 31"
        for (aa in rows) mes += aa.desc
        Log.d(PronRepository.TAG, mes)
        Log.d(PronRepository.TAG, "\ud83d\udc3035 " + rows.size)
        return rows
    }

    fun selectCountMps(): Flow<Int> {
        return mpsDao.selectCount()
    }

    fun loadAllMps(): Flow<List<MpsData>> {
        return mpsDao.loadAllMps()
    }

    suspend fun eraseMps() {
        mpsDao.deleteAll()
    }

    suspend fun insertProgress(v: Progress) {
        progressDao.insertProgress(v)
    }

    suspend fun upgradeProgress(v: Progress) {
        Log.d(TAG, "update " + v.desc)
        progressDao.updateProgress(v)
    }

    suspend fun eraseProgress() {
        progressDao.deleteAll()
    }

    /**
     * Keeps every row's pronunciation in query order; a character with no rows gives an empty
     * list.
     */
    suspend fun getPronounces(char: String): List<Pronounciation> {
        val queryResultT4 = queryMps(char)
        var mes = "\ud83d\udc30 66 "
        val result = queryResultT4.map { it.pronounce() }
        for (aa in result) mes += aa.desc
        Log.i(TAG, mes)
        return result
    }

    // Pronounces each character of text; a match may supply the pronunciation of the following character
    suspend fun getPronounces2(text: String): List<Pronounciation> {
        // toCharArray splits by UTF-16 unit, so a character outside the basic plane becomes two
        // separate lookups and two entries.
        val pos = text.toCharArray()
        // Carries the clone from the last character that had rows. It is cleared once its stored
        // pronunciation is used, replaced after every character with rows, and left in place past
        // a character with none.
        var pq: Pronounciation? = null
        val syl = ArrayList<Pronounciation>() //pronounces
        for (i in pos.indices) {
            val rep: String = pos[i].toString()
            var p: Pronounciation? = null
            if (pq?.charOpt?.equals(rep) == true) {
                p = pq!!.pronounciationT5
                pq = null
            }
            // Also reached when the carried clone matches but its pronounciationT5 is null, so the
            // database lookup still runs.
            if (p == null) {
                val q = getPronounces(rep)
                // Only the first row is used. With no rows, a Pronounciation holding just the
                // character is added, so the result always has one entry per char of the text.
                p = if (q.size >= 1) q[0]
                else Pronounciation(charOpt = rep)

                if (q.size >= 1)
                    pq = p.clone(rep)
            }

            check(p != null)
            syl.add(p)
        }
        return syl
    }

    /**
     * filterNotNull drops null emissions, so collectors receive only non-null values.
     */
    val progressFlow = progressDao.initProgressFlow().filterNotNull()
}
