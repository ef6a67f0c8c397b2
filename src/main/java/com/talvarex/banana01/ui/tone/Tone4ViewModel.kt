/*
 * Holds the state for a paged tone screen: a list of Tone4 entries built from a JSON array
 * embedded in the class, a page position that is saved and restored through StateRepository, and
 * an entitlement flag taken from BillingRepository. When constructed, the init block gets both
 * repositories, starts a background read of the saved page, parses the JSON into
 * _tone4MutableList, and then builds toneListLiveData so that each entitlement value selects
 * either the whole list or only its first three entries. setPage publishes a new position at once
 * and writes it to storage on Dispatchers.IO, and onCleared writes the last position once more.
 */
package com.talvarex.banana01.ui.tone

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.models.StateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Builds all of its data inside init, so every public LiveData is ready once the constructor
 * returns, except the page position, which arrives later from storage. Receives the Application
 * through AndroidViewModel and passes it to both repository getInstance calls.
 */
class Tone4ViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Also the key under which the page number is stored and loaded through StateRepository,
         * not only a log tag. Renaming it makes getPageNo look under a different key from the one
         * earlier updatePageNo calls wrote, so a page saved before the rename is not found and the
         * screen starts at 0.
         */
        const val LOG_TAG = "Tone4ViewModel"
    }

    //Repositories
    private val billingRepo : BillingRepository
    /**
     * Declared without an initializer, so the init block must assign it before anything reads it.
     * Assignment happens before the launch that calls dbGetPageNo. If the launch were moved above
     * the assignment, it would still compile, because the access goes through a member function,
     * but the coroutine could run before the field is set.
     */
    private val stateRepo : StateRepository

    //Paging
    private var _posMutableLiveData = MutableLiveData<Int>()

    //LiveData
        //read-only
    val entitledLiveData : LiveData<Boolean>    //觀察被添加入樣本的事電物, 這裡是監看此app使用者是否付過費
    /**
     * Read-only face of _posMutableLiveData. The only writers are setPage and the startup load in
     * init. It has no value until one of them runs, and observers get no callback until then.
     */
    val pagePosLiveData : LiveData<Int>
        get() = _posMutableLiveData
    /**
     * Built in init from the entitlement LiveData, so it only changes when entitlement changes. It
     * exposes either _tone4MutableList itself or a subList view over it, never a separate copy, so
     * anything that changes the backing list changes what observers hold.
     */
    val toneListLiveData : LiveData<List<Tone4>>    //觀察字串是否更動, 更動則需更新RV

    //Data
    private var _tone4MutableList = mutableListOf<Tone4>()
    /**
     * Same list object as _tone4MutableList, typed as a read-only List. It reflects every later
     * add or clear. In this class it is only read for the size log at the end of parse.
     */
    private val toneList: List<Tone4>
        get() = _tone4MutableList

    //inits
    init {
        // Both repositories are fetched before anything else in init, because the launch below and
        // the entitlement wiring both depend on them. The _posMutableLiveData and
        // _tone4MutableList initializers are written above init and so run before it. That
        // ordering is what lets parse and the page load use those objects without seeing null.
        billingRepo = BillingRepository.getInstance(application)
        // getInstance receives the Application, not an Activity, so the repository can outlive any
        // single screen without holding a view context.
        stateRepo = StateRepository.getInstance(application)
        // viewModelScope dispatches on Dispatchers.Main.immediate. When the class is constructed
        // on the main thread, this coroutine runs at once until dbGetPageNo suspends in
        // withContext, and then init carries on with the log, parsing and wiring. The page
        // position is therefore still empty when the constructor returns. The coroutine is
        // cancelled with the ViewModel, so a load still pending at onCleared never sets the value.
        viewModelScope.launch {
            // Suspends here while StateRepository is read on an IO thread. The rest of this block
            // resumes on the main dispatcher afterwards.
            val pageNo = dbGetPageNo()
            // Runs on the main thread after the read returns, which LiveData.setValue requires.
            // For example, a stored page of 5 makes pagePosLiveData emit 5, and a missing value
            // emits 0 through the fallback in dbGetPageNo. It replaces whatever value the LiveData
            // holds at that moment.
            _posMutableLiveData.setValue(pageNo)
        }
        // Logged before parsing starts, so "parsing..." and the size lines from parse always
        // follow it within one construction.
        Log.d(LOG_TAG, "init")
        // Holds a reference to the repository's own LiveData object, so this ViewModel and the
        // billing code observe the same source of entitlement values.
        entitledLiveData = billingRepo.entitledLiveData
        //宣告內容
        val sourceString =
            """
    [
    {
      "backlogs" : "一衣依醫伊宜遺疑移姨已以蟻已椅意億易藝憶異",
      "fourTone" : "一宜已意",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "i",
        "zhuyin" : "ㄧ",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "i"
        ],
        "cmrTypeList" : [
          2
        ],
        "tone" : "1",
        "mpsArray" : [
          "i",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "七欺漆妻淒齊其旗奇示期棋起啟乞豈氣汽器棄企",
      "fourTone" : "七齊起氣",
      "cmr" : {
        "zhuyin" : "ㄑㄧ",
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "qi",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "q",
          "i"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "q",
        "tone" : "1",
        "mpsArray" : [
          "q",
          "i",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "乎呼忽湖狐胡蝴糊虎互戶護",
      "fourTone" : "乎湖虎互",
      "cmr" : {
        "zhuyin" : "ㄏㄨ",
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "hu",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "h",
          "u"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "h",
        "tone" : "1",
        "mpsArray" : [
          "h",
          "u",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "些斜鞋頁諧協寫血謝卸械",
      "fourTone" : "些斜寫謝",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "xieh",
        "zhuyin" : "ㄒㄧㄝ",
        "rhyme" : "eh",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "x",
          "i",
          "eh"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "x",
        "tone" : "1",
        "mpsArray" : [
          "x",
          "i",
          "eh",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "伸身申深呻神審甚慎",
      "fourTone" : "伸神審甚",
      "cmr" : {
        "pinyin" : "shen",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄕㄣ",
        "rhyme" : "en",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "sh",
          "en"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "sh",
        "tone" : "1",
        "mpsArray" : [
          "sh",
          "en",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "優憂憂幽悠尤由游油郵友有又右幼誘",
      "fourTone" : "優尤友又",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "iou",
        "zhuyin" : "ㄧㄡ",
        "rhyme" : "ou",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "i",
          "ou"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "i",
          "ou",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "先鮮仙掀閒弦嫌銜顯險現縣線獻羨",
      "fourTone" : "先閒顯現",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "xian",
        "zhuyin" : "ㄒㄧㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "x",
          "i",
          "an"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "x",
        "tone" : "1",
        "mpsArray" : [
          "x",
          "i",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "八巴吧叭扒拔把爸壩罷",
      "fourTone" : "八拔把爸",
      "cmr" : {
        "pinyin" : "ba",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄅㄚ",
        "rhyme" : "a",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "b",
          "a"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "b",
        "tone" : "1",
        "mpsArray" : [
          "b",
          "a",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "包胞雹保飽寶堡抱報暴爆豹",
      "fourTone" : "包雹保抱",
      "cmr" : {
        "pinyin" : "bao",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄅㄠ",
        "rhyme" : "ao",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "b",
          "ao"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "b",
        "tone" : "1",
        "mpsArray" : [
          "b",
          "ao",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "區曲屈驅嶇渠取去趣",
      "fourTone" : "區渠取去",
      "cmr" : {
        "zhuyin" : "ㄑㄩ",
        "medial" : "ü",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "qü",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "q",
          "ü"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "q",
        "tone" : "1",
        "mpsArray" : [
          "q",
          "ü",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "千牽鉛謙前錢潛淺欠歉",
      "fourTone" : "千前淺欠",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "qian",
        "zhuyin" : "ㄑㄧㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "q",
          "i",
          "an"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "q",
        "tone" : "1",
        "mpsArray" : [
          "q",
          "i",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "升生聲牲繩省勝剩聖",
      "fourTone" : "升繩省勝",
      "cmr" : {
        "pinyin" : "shng",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄕㄥ",
        "rhyme" : "ng",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "sh",
          "ng"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "sh",
        "tone" : "1",
        "mpsArray" : [
          "sh",
          "ng",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "參餐蠶殘慘燦",
      "fourTone" : "參蠶慘燦",
      "cmr" : {
        "pinyin" : "can",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄘㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "c",
          "an"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "c",
        "tone" : "1",
        "mpsArray" : [
          "c",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "吃遲池持馳尺齒翅斥赤",
      "fourTone" : "吃遲尺翅",
      "cmr" : {
        "pinyin" : "ch",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄔ",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "ch"
        ],
        "cmrTypeList" : [
          1
        ],
        "consonant" : "ch",
        "tone" : "1",
        "mpsArray" : [
          "ch",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "噎爺也野冶業葉夜液",
      "fourTone" : "噎爺也業",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "ieh",
        "zhuyin" : "ㄧㄝ",
        "rhyme" : "eh",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "i",
          "eh"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "i",
          "eh",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "因陰音茵銀吟隱引飲印",
      "fourTone" : "因銀隱印",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "ien",
        "zhuyin" : "ㄧㄣ",
        "rhyme" : "en",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "i",
          "en"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "i",
          "en",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "多奪朵躲跺",
      "fourTone" : "多奪朵跺",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "duo",
        "zhuyin" : "ㄉㄨㄛ",
        "rhyme" : "o",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "d",
          "u",
          "o"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "d",
        "tone" : "1",
        "mpsArray" : [
          "d",
          "u",
          "o",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "夫膚服福浮符幅府脯斧撫俯父富附負腹復付",
      "fourTone" : "夫服府父",
      "cmr" : {
        "zhuyin" : "ㄈㄨ",
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "fu",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "f",
          "u"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "f",
        "tone" : "1",
        "mpsArray" : [
          "f",
          "u",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "央秧羊陽洋揚楊養仰癢樣漾恙",
      "fourTone" : "央羊養樣",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "iang",
        "zhuyin" : "ㄧㄤ",
        "rhyme" : "ang",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "i",
          "ang"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "i",
          "ang",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "威萎為圍微危唯偉尾委位味衛未魏慰",
      "fourTone" : "威為偉位",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "uei",
        "zhuyin" : "ㄨㄟ",
        "rhyme" : "ei",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "u",
          "ei"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "u",
          "ei",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "媽麻馬螞碼瑪罵",
      "fourTone" : "媽麻馬罵",
      "cmr" : {
        "pinyin" : "ma",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄇㄚ",
        "rhyme" : "a",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "m",
          "a"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "m",
        "tone" : "1",
        "mpsArray" : [
          "m",
          "a",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "宣懸旋選渲",
      "fourTone" : "宣懸選渲",
      "cmr" : {
        "medial" : "ü",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "xüan",
        "zhuyin" : "ㄒㄩㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "x",
          "ü",
          "an"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "x",
        "tone" : "1",
        "mpsArray" : [
          "x",
          "ü",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "家加佳嘉夾甲價架稼駕",
      "fourTone" : "家夾甲價",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "jia",
        "zhuyin" : "ㄐㄧㄚ",
        "rhyme" : "a",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "j",
          "i",
          "a"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "j",
        "tone" : "1",
        "mpsArray" : [
          "j",
          "i",
          "a",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "居沮拘局菊橘舉咀矩巨句距具鋸",
      "fourTone" : "居局舉巨",
      "cmr" : {
        "zhuyin" : "ㄐㄩ",
        "medial" : "ü",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "jü",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "j",
          "ü"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "j",
        "tone" : "1",
        "mpsArray" : [
          "j",
          "ü",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "彎灣完丸頑晚蜿碗莞挽萬玩",
      "fourTone" : "彎完晚萬",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "uan",
        "zhuyin" : "ㄨㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "u",
          "an"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "u",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "怦朋蓬棚捧碰",
      "fourTone" : "怦朋捧碰",
      "cmr" : {
        "pinyin" : "png",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄆㄥ",
        "rhyme" : "ng",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "p",
          "ng"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "p",
        "tone" : "1",
        "mpsArray" : [
          "p",
          "ng",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "應英鷹嬰迎贏盈蠅熒影映硬",
      "fourTone" : "應迎影映",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "ing",
        "zhuyin" : "ㄧㄥ",
        "rhyme" : "ng",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "i",
          "ng"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "i",
          "ng",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "拋刨炮袍咆跑泡",
      "fourTone" : "拋刨跑泡",
      "cmr" : {
        "pinyin" : "pao",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄆㄠ",
        "rhyme" : "ao",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "p",
          "ao"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "p",
        "tone" : "1",
        "mpsArray" : [
          "p",
          "ao",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "拎靈鈴玲齡陵領嶺令另",
      "fourTone" : "拎靈領令",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "ling",
        "zhuyin" : "ㄌㄧㄥ",
        "rhyme" : "ng",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "l",
          "i",
          "ng"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "l",
        "tone" : "1",
        "mpsArray" : [
          "l",
          "i",
          "ng",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "掏桃濤逃陶淘討套",
      "fourTone" : "掏桃討套",
      "cmr" : {
        "pinyin" : "tao",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄊㄠ",
        "rhyme" : "ao",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "t",
          "ao"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "t",
        "tone" : "1",
        "mpsArray" : [
          "t",
          "ao",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "接階街揭皆節潔結截捷姐解借介界戒誡",
      "fourTone" : "接節姐借",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "jieh",
        "zhuyin" : "ㄐㄧㄝ",
        "rhyme" : "eh",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "j",
          "i",
          "eh"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "j",
        "tone" : "1",
        "mpsArray" : [
          "j",
          "i",
          "eh",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "搭答達打大",
      "fourTone" : "搭答打大",
      "cmr" : {
        "pinyin" : "da",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄉㄚ",
        "rhyme" : "a",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "d",
          "a"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "d",
        "tone" : "1",
        "mpsArray" : [
          "d",
          "a",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "摘宅窄寨",
      "fourTone" : "摘宅窄寨",
      "cmr" : {
        "pinyin" : "zhai",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄓㄞ",
        "rhyme" : "ai",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "zh",
          "ai"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "zh",
        "tone" : "1",
        "mpsArray" : [
          "zh",
          "ai",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "摸麼磨模魔摩抹沒末默墨沫",
      "fourTone" : "摸麼抹沒",
      "cmr" : {
        "pinyin" : "mo",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄇㄛ",
        "rhyme" : "o",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "m",
          "o"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "m",
        "tone" : "1",
        "mpsArray" : [
          "m",
          "o",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "攤貪灘壇談潭坦毯嘆探炭",
      "fourTone" : "攤壇坦嘆",
      "cmr" : {
        "pinyin" : "tan",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄊㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "t",
          "an"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "t",
        "tone" : "1",
        "mpsArray" : [
          "t",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "敲橋瞧僑翹翹悄巧峭俏",
      "fourTone" : "敲橋悄峭",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "qiao",
        "zhuyin" : "ㄑㄧㄠ",
        "rhyme" : "ao",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "q",
          "i",
          "ao"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "q",
        "tone" : "1",
        "mpsArray" : [
          "q",
          "i",
          "ao",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "方芳坊房防妨紡訪仿放",
      "fourTone" : "方房紡放",
      "cmr" : {
        "pinyin" : "fang",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄈㄤ",
        "rhyme" : "ang",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "f",
          "ang"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "f",
        "tone" : "1",
        "mpsArray" : [
          "f",
          "ang",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "昌長常場裳腸廠敞唱暢",
      "fourTone" : "昌長廠唱",
      "cmr" : {
        "pinyin" : "chang",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄔㄤ",
        "rhyme" : "ang",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "ch",
          "ang"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "ch",
        "tone" : "1",
        "mpsArray" : [
          "ch",
          "ang",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "書舒殊輸蔬叔熟暑鼠屬樹術束數述",
      "fourTone" : "書叔暑樹",
      "cmr" : {
        "zhuyin" : "ㄕㄨ",
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "shu",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "sh",
          "u"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "sh",
        "tone" : "1",
        "mpsArray" : [
          "sh",
          "u",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "梯踢剔題提堤蹄體替屜",
      "fourTone" : "梯題體替",
      "cmr" : {
        "zhuyin" : "ㄊㄧ",
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "ti",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "t",
          "i"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "t",
        "tone" : "1",
        "mpsArray" : [
          "t",
          "i",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "棵顆科磕殼咳可渴課客刻克",
      "fourTone" : "棵殼可課",
      "cmr" : {
        "pinyin" : "ke",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄎㄜ",
        "rhyme" : "e",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "k",
          "e"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "k",
        "tone" : "1",
        "mpsArray" : [
          "k",
          "e",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "機雞飢跡積級急及極擊集即幾給擠脊記計際技季繼",
      "fourTone" : "機級幾記",
      "cmr" : {
        "zhuyin" : "ㄐㄧ",
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "ji",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "j",
          "i"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "j",
        "tone" : "1",
        "mpsArray" : [
          "j",
          "i",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "歡還環緩喚換幻患",
      "fourTone" : "歡還緩喚",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "huan",
        "zhuyin" : "ㄏㄨㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "h",
          "u",
          "an"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "h",
        "tone" : "1",
        "mpsArray" : [
          "h",
          "u",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "汪王亡往網忘望妄旺",
      "fourTone" : "汪王往忘",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "uang",
        "zhuyin" : "ㄨㄤ",
        "rhyme" : "ang",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "u",
          "ang"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "u",
          "ang",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "湯堂糖唐膛躺倘淌燙趟",
      "fourTone" : "湯堂躺燙",
      "cmr" : {
        "pinyin" : "tang",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄊㄤ",
        "rhyme" : "ang",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "t",
          "ang"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "t",
        "tone" : "1",
        "mpsArray" : [
          "t",
          "ang",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "溫文紋聞蚊穩吻問",
      "fourTone" : "溫文穩問",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "uen",
        "zhuyin" : "ㄨㄣ",
        "rhyme" : "en",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "u",
          "en"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "u",
          "en",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "滴低敵迪底抵的地第弟遞",
      "fourTone" : "滴敵底的",
      "cmr" : {
        "zhuyin" : "ㄉㄧ",
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "di",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "d",
          "i"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "d",
        "tone" : "1",
        "mpsArray" : [
          "d",
          "i",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "烏屋無吾吳梧五午舞武伍物誤悟霧兀",
      "fourTone" : "烏無五物",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "u",
        "zhuyin" : "ㄨ",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "u"
        ],
        "cmrTypeList" : [
          2
        ],
        "tone" : "1",
        "mpsArray" : [
          "u",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "煙咽淹嫣沿言岩研炎嚴眼演掩厭艷驗燕雁",
      "fourTone" : "煙沿眼厭",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "ian",
        "zhuyin" : "ㄧㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "i",
          "an"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "i",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "燒梢稍捎艄勺少哨紹",
      "fourTone" : "燒勺少哨",
      "cmr" : {
        "pinyin" : "shao",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄕㄠ",
        "rhyme" : "ao",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "sh",
          "ao"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "sh",
        "tone" : "1",
        "mpsArray" : [
          "sh",
          "ao",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "猜才材裁財采彩踩睬菜蔡",
      "fourTone" : "猜才采菜",
      "cmr" : {
        "pinyin" : "cai",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄘㄞ",
        "rhyme" : "ai",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "c",
          "ai"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "c",
        "tone" : "1",
        "mpsArray" : [
          "c",
          "ai",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "知枝之織蜘直植質值殖只指紙止址幟治至志致",
      "fourTone" : "知直只幟",
      "cmr" : {
        "pinyin" : "zh",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄓ",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "zh"
        ],
        "cmrTypeList" : [
          1
        ],
        "consonant" : "zh",
        "tone" : "1",
        "mpsArray" : [
          "zh",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "穿川船傳喘串",
      "fourTone" : "穿船喘串",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "chuan",
        "zhuyin" : "ㄔㄨㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "ch",
          "u",
          "an"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "ch",
        "tone" : "1",
        "mpsArray" : [
          "ch",
          "u",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "翻番帆煩繁凡反返泛犯飯范",
      "fourTone" : "翻帆反泛",
      "cmr" : {
        "pinyin" : "fan",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄈㄢ",
        "rhyme" : "an",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "f",
          "an"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "f",
        "tone" : "1",
        "mpsArray" : [
          "f",
          "an",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "腰喲邀搖遙瑤謠咬要要藥耀",
      "fourTone" : "腰搖咬要",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "iao",
        "zhuyin" : "ㄧㄠ",
        "rhyme" : "ao",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "i",
          "ao"
        ],
        "cmrTypeList" : [
          2,
          3
        ],
        "tone" : "1",
        "mpsArray" : [
          "i",
          "ao",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "興星行形型刑醒幸杏姓性",
      "fourTone" : "興行醒幸",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "xing",
        "zhuyin" : "ㄒㄧㄥ",
        "rhyme" : "ng",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "x",
          "i",
          "ng"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "x",
        "tone" : "1",
        "mpsArray" : [
          "x",
          "i",
          "ng",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "蛛珠株朱豬竹燭逐築主囑著注祝住助",
      "fourTone" : "蛛竹主著",
      "cmr" : {
        "zhuyin" : "ㄓㄨ",
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "zhu",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "zh",
          "u"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "zh",
        "tone" : "1",
        "mpsArray" : [
          "zh",
          "u",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "西吸溪稀希習息惜席熄洗喜細夕戲系隙",
      "fourTone" : "西習洗細",
      "cmr" : {
        "zhuyin" : "ㄒㄧ",
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "xi",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "x",
          "i"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "x",
        "tone" : "1",
        "mpsArray" : [
          "x",
          "i",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "詩師失濕獅十時石什拾食實始史使駛是識室市事",
      "fourTone" : "詩十始是",
      "cmr" : {
        "pinyin" : "sh",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄕ",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "sh"
        ],
        "cmrTypeList" : [
          1
        ],
        "consonant" : "sh",
        "tone" : "1",
        "mpsArray" : [
          "sh",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "輝灰恢揮徽回悔毀會匯誨慧繪",
      "fourTone" : "輝回悔會",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "huei",
        "zhuyin" : "ㄏㄨㄟ",
        "rhyme" : "ei",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "h",
          "u",
          "ei"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "h",
        "tone" : "1",
        "mpsArray" : [
          "h",
          "u",
          "ei",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "迂魚於漁予愉余雨語羽宇與玉育裕郁寓愈預",
      "fourTone" : "迂魚雨玉",
      "cmr" : {
        "medial" : "ü",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "ü",
        "zhuyin" : "ㄩ",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "ü"
        ],
        "cmrTypeList" : [
          2
        ],
        "tone" : "1",
        "mpsArray" : [
          "ü",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "通同童銅彤桐桶統筒痛",
      "fourTone" : "通同桶痛",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "tung",
        "zhuyin" : "ㄊㄨㄥ",
        "rhyme" : "ng",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "t",
          "u",
          "ng"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "t",
        "tone" : "1",
        "mpsArray" : [
          "t",
          "u",
          "ng",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "逼鼻比筆彼閉必碧壁畢",
      "fourTone" : "逼鼻比閉",
      "cmr" : {
        "zhuyin" : "ㄅㄧ",
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "bi",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "b",
          "i"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "b",
        "tone" : "1",
        "mpsArray" : [
          "b",
          "i",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "遮折哲者這浙",
      "fourTone" : "遮折者這",
      "cmr" : {
        "pinyin" : "zhe",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄓㄜ",
        "rhyme" : "e",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "zh",
          "e"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "zh",
        "tone" : "1",
        "mpsArray" : [
          "zh",
          "e",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "都督讀獨毒堵睹杜度渡肚妒",
      "fourTone" : "都讀堵杜",
      "cmr" : {
        "zhuyin" : "ㄉㄨ",
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "du",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "d",
          "u"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "d",
        "tone" : "1",
        "mpsArray" : [
          "d",
          "u",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "鍋國果裹過",
      "fourTone" : "鍋國果過",
      "cmr" : {
        "medial" : "u",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "guo",
        "zhuyin" : "ㄍㄨㄛ",
        "rhyme" : "o",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "g",
          "u",
          "o"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "g",
        "tone" : "1",
        "mpsArray" : [
          "g",
          "u",
          "o",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "青清輕蜻傾情晴請慶",
      "fourTone" : "青情請慶",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "qing",
        "zhuyin" : "ㄑㄧㄥ",
        "rhyme" : "ng",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "q",
          "i",
          "ng"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "q",
        "tone" : "1",
        "mpsArray" : [
          "q",
          "i",
          "ng",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "須需虛吁墟徐許續緒序",
      "fourTone" : "須徐許續",
      "cmr" : {
        "zhuyin" : "ㄒㄩ",
        "medial" : "ü",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "xü",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "x",
          "ü"
        ],
        "cmrTypeList" : [
          1,
          2
        ],
        "consonant" : "x",
        "tone" : "1",
        "mpsArray" : [
          "x",
          "ü",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "飛非肥翡匪費沸肺廢",
      "fourTone" : "飛肥翡費",
      "cmr" : {
        "pinyin" : "fei",
        "alternativeZhuyin" : [

        ],
        "zhuyin" : "ㄈㄟ",
        "rhyme" : "ei",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "f",
          "ei"
        ],
        "cmrTypeList" : [
          1,
          3
        ],
        "consonant" : "f",
        "tone" : "1",
        "mpsArray" : [
          "f",
          "ei",
          "1"
        ]
      },
      "e12" : 0
    },
    {
      "backlogs" : "香鄉相箱翔祥詳想響享向象像項橡",
      "fourTone" : "香翔想向",
      "cmr" : {
        "medial" : "i",
        "alternativeZhuyin" : [

        ],
        "pinyin" : "xiang",
        "zhuyin" : "ㄒㄧㄤ",
        "rhyme" : "ang",
        "alternativePinyin" : [

        ],
        "cmrArray" : [
          "x",
          "i",
          "ang"
        ],
        "cmrTypeList" : [
          1,
          2,
          3
        ],
        "consonant" : "x",
        "tone" : "1",
        "mpsArray" : [
          "x",
          "i",
          "ang",
          "1"
        ]
      },
      "e12" : 0
    }
  ]
    """
        // Runs synchronously inside init, on the constructing thread. A JSONException from
        // malformed text, or any exception from the Tone4 constructor, escapes init, and the
        // ViewModel is then never created. It must run before toneListLiveData is first observed,
        // because the mapping below reads _tone4MutableList directly.
        parse(sourceString)

        // Transformations.map calls the lambda on the main thread for each entitlement value, but
        // only while toneListLiveData has an active observer. The lambda expects a non-null
        // entitlement, and a null value throws at the !! assertion. When entitled is true, it
        // returns the whole list instance. When it is false, it returns subList(0, 3), a view over
        // entries 0, 1 and 2, which are the objects whose fourTone values are 一宜已意, 七齊起氣 and 乎湖虎互.
        // subList throws if the list holds fewer than three entries. distinctUntilChanged compares
        // values with equals, so false followed by false yields equal three-element lists and
        // emits once, while false then true changes the size and emits again.
        toneListLiveData = Transformations.distinctUntilChanged(
            Transformations.map(billingRepo.entitledLiveData) { entitled : Boolean?->
                if (entitled!!) _tone4MutableList
                else _tone4MutableList.subList(0, 3)
            }
        )
    }


    /**
     * Must be called on the main thread, because setValue asserts that. Observers see the new page
     * before storage is written.
     */
    fun setPage(value: Int) {
        // Updates the in-memory position first, so pagePosLiveData reflects the choice even if the
        // write below is slow or the scope is cancelled before it finishes.
        _posMutableLiveData.setValue(value)
        // Each call starts its own coroutine in viewModelScope. If the ViewModel is cleared first,
        // this write can be cancelled, and the save in onCleared then stores the latest value
        // instead.
        viewModelScope.launch {
            // Persists the value passed in, not a later read of the LiveData. For example,
            // setPage(3) stores 3 even if another setPage runs before this write completes.
            updatePageCursor(value)
        }
    }

    /**
     * Called once by the framework when the owning scope is finished for good. After this no
     * setPage write from viewModelScope can start.
     */
    override fun onCleared() {
        // viewModelScope is already cancelled by the time onCleared runs, so the final save is
        // launched in GlobalScope, which is not tied to this ViewModel and lets the write finish
        // after it is gone. The page value is read when the coroutine runs, not here. If the
        // ViewModel is cleared before the stored page loaded and setPage was never called, there
        // is no value and nothing is saved.
        GlobalScope.launch {
            // GlobalScope uses Dispatchers.Default, so this reads the LiveData value off the main
            // thread. updatePageCursor then moves the repository call onto an IO thread.
            _posMutableLiveData.value?.let { updatePageCursor(it) }
        }
        // launch returns immediately, so the superclass cleanup runs while the final write may
        // still be pending.
        super.onCleared()

    }

    /**
     * Called only from the startup coroutine in init. It turns a missing stored value into page 0,
     * so callers always get an Int.
     */
    private suspend fun dbGetPageNo() : Int {
        // withContext suspends until the IO block finishes and returns its last expression.
        return withContext(Dispatchers.IO){
            // The elvis operator applies when getPageNo returns null. For example, a stored 7
            // gives 7, while nothing stored under LOG_TAG gives 0.
            stateRepo.getPageNo(LOG_TAG)?: 0
        }
    }

    /**
     * Shared by setPage and onCleared, so both store under the same LOG_TAG key that dbGetPageNo
     * reads. A value written here is what the next construction of this ViewModel loads.
     */
    private suspend fun updatePageCursor(value: Int) : Unit {
        // withContext suspends the caller until the repository write on the IO thread completes.
        // The caller's coroutine is therefore not finished until the value has been handed to
        // StateRepository.
        return withContext(Dispatchers.IO){
            // Any result of updatePageNo is not used. The block is taken as Unit, which matches
            // the declared return type.
            stateRepo.updatePageNo(LOG_TAG, value)
        }
    }

    /**
     * Fills _tone4MutableList with one Tone4 per element of the array, in array order. List index
     * i therefore always matches JSON index i, which the subList(0, 3) choice relies on. Called
     * only from init here.
     */
    private fun parse(jsonString : String) {
        // Logged before the JSONArray constructor, so a parse failure shows this line with no
        // length line after it.
        Log.d(LOG_TAG, "parsing...")
        // The JSONArray constructor parses the whole text at once and throws JSONException if it
        // is not a valid JSON array. In that case the list is left as it was, because clear has
        // not run yet.
        val jsonArray = JSONArray(jsonString)
        // Logs the number of top-level elements, which the size log at the end should match once
        // every element has become a Tone4.
        Log.d(LOG_TAG, jsonArray.length().toString())
        // Clears first, so a repeated call replaces the entries rather than appending a second
        // copy. Because observers hold this same list instance, clearing also empties what they
        // see until the loop refills it.
        _tone4MutableList.clear()
        // The range 0..length-1 visits every index once. For an empty array it becomes 0..-1,
        // which is empty, so the list stays empty. With three elements it visits 0, 1 and 2.
        for(i in 0..jsonArray.length() - 1) {
            val jsonObject = jsonArray.getJSONObject(i)
            // In org.json, getString turns a non-string element into its JSON text. Each Tone4
            // therefore receives one object serialized on its own, for example the object at index
            // 0 containing the "backlogs", "fourTone", "cmr" and "e12" keys. It throws
            // JSONException only if the element is null.
            val jsonObjectString = jsonArray.getString(i)
            // Receives the element's text rather than the parsed JSONObject. Any exception it
            // throws stops the loop, leaving the entries added so far in the list, and propagates
            // out through init.
            val tone4 = Tone4(jsonObjectString)
            // Appends in index order, preserving the JSON ordering that the free three-entry
            // preview depends on.
            _tone4MutableList.add(tone4)
        }
        // Reports the final size through the read-only toneList view. For a fully parsed array
        // this equals the length logged above, one Tone4 per element.
        Log.i(LOG_TAG, "toneList.size become : ${toneList.size}")
    }
}
