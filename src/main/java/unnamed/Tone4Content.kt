/*
 * Supplies fixed sample data for a four-tone drill as two read-only lists of T4D values, one in
 * traditional characters and one in simplified. An inline entry pairs a Pronounciation built from
 * a bopomofo syllable with no tone mark with a four-character string of characters that share that
 * syllable, ordered from first tone to fourth. For example, ㄇㄚ goes with 媽麻馬罵. Nothing here
 * changes the lists after they are built, and every access returns the same list instances.
 */
package unnamed

import com.talvarex.banana01.model.Pronounciation

/**
 * A Kotlin object, so both lists are built once in its initializer on first access to
 * Tone4Content, and every Pronounciation and T4D is created only at that point. Callers choose a
 * list by script. The two lists are not aligned by index, so a position taken from one must not be
 * used to read the other.
 */
object Tone4Content {
    /**
     * Traditional-character list. Its first element is T4D.one, taken from T4D instead of written
     * inline, so its syllable and characters are defined there; CN starts with an inline ㄧ entry
     * in the same place. The remaining rows follow an order of their own. Index 1 is ㄅㄚ and index
     * 2 is ㄨㄤ in both lists, but index 3 is ㄈㄢ here and ㄐㄧㄝ in CN. Pairing a TW row with its CN
     * counterpart therefore has to go through the bopomofo syllable, not the position.
     */
    val TW: List<T4D> = listOf(
        T4D.one,
        T4D(
            Pronounciation("ㄅㄚ"), "八拔把爸"
        ),
        T4D(
            Pronounciation("ㄨㄤ"), "汪王往忘"
        ),
        T4D(
            Pronounciation("ㄈㄢ"), "番凡反泛"
        ),
        T4D(
            Pronounciation("ㄐㄧㄝ"), "接節姐借"
        ),
        T4D(
            Pronounciation("ㄘㄢ"), "參蠶慘燦"
        ),
        T4D(
            Pronounciation("ㄉㄨㄛ"), "多奪朵跺"
        ),
        T4D(
            Pronounciation("ㄧㄣ"), "因銀隱印"
        ),
        T4D(
            Pronounciation("ㄏㄨㄢ"), "歡環緩幻"
        ),
        T4D(
            Pronounciation("ㄨㄢ"), "彎完晚萬"
        ),
        T4D(
            Pronounciation("ㄧㄤ"), "央羊養樣"
        ),
        T4D(
            Pronounciation("ㄑㄧㄠ"), "敲橋巧俏"
        ),
        T4D(
            Pronounciation("ㄈㄨ"), "夫服府父"
        ),
        T4D(
            Pronounciation("ㄒㄧㄢ"), "先閒顯現"
        ),
        T4D(
            Pronounciation("ㄩ"), "迂魚雨玉"
        ),
        T4D(
            Pronounciation("ㄌㄧㄥ"), "拎靈領令"
        ),
        T4D(
            Pronounciation("ㄉㄚ"), "搭答打大"
        ),
        T4D(
            Pronounciation("ㄏㄨㄟ"), "輝回悔匯"
        ),
        T4D(
            Pronounciation("ㄧㄢ"), "煙沿眼厭"
        ),
        T4D(
            Pronounciation("ㄒㄧㄝ"), "些斜寫謝"
        ),
        T4D(
            Pronounciation("ㄊㄧ"), "梯題體替"
        ),
        T4D(
            Pronounciation("ㄧㄥ"), "英迎影映"
        ),
        T4D(
            Pronounciation("ㄔㄤ"), "昌常廠唱"
        ),
        T4D(
            Pronounciation("ㄑㄩ"), "區渠取去"
        ),
        T4D(
            Pronounciation("ㄊㄤ"), "湯堂躺燙"
        ),
        T4D(
            Pronounciation("ㄔ"), "吃遲尺翅"
        ),
        T4D(
            Pronounciation("ㄇㄛ"), "摸魔抹沫"
        ),
        T4D(
            Pronounciation("ㄓ"), "知直只幟"
        ),
        T4D(
            Pronounciation("ㄔㄨ"), "出除楚觸"
        ),
        T4D(
            Pronounciation("ㄊㄨㄥ"), "通同桶痛"
        ),
        T4D(
            Pronounciation("ㄈㄟ"), "飛肥匪費"
        ),
        T4D(
            Pronounciation("ㄒㄧㄥ"), "興形醒幸"
        ),
        T4D(
            Pronounciation("ㄧㄚ"), "呀芽啞訝"
        ),
        T4D(
            Pronounciation("ㄉㄧ"), "滴敵底弟"
        ),
        T4D(
            Pronounciation("ㄧㄝ"), "噎爺也業"
        ),
        T4D(
            Pronounciation("ㄑㄧ"), "七齊起氣"
        ),
        T4D(
            Pronounciation("ㄑㄧㄢ"), "千前淺欠"
        ),
        T4D(
            Pronounciation("ㄔㄨㄢ"), "穿船喘串"
        ),
        T4D(
            Pronounciation("ㄒㄩㄢ"), "宣懸選渲"
        ),
        T4D(
            Pronounciation("ㄨㄟ"), "威唯偉位"
        ),
        T4D(
            Pronounciation("ㄑㄧㄥ"), "青情請慶"
        ),
        T4D(
            Pronounciation("ㄅㄧ"), "逼鼻比閉"
        ),
        T4D(
            Pronounciation("ㄈㄤ"), "方房紡放"
        ),
        T4D(
            Pronounciation("ㄅㄠ"), "包雹保抱"
        ),
        T4D(
            Pronounciation("ㄧㄡ"), "優尤友又"
        ),
        T4D(
            Pronounciation("ㄕㄥ"), "升繩省勝"
        ),
        T4D(
            Pronounciation("ㄆㄠ"), "拋刨跑泡"
        ),
        T4D(
            Pronounciation("ㄘㄞ"), "猜才采菜"
        ),
        T4D(
            Pronounciation("ㄇㄚ"), "媽麻馬罵"
        ),
        T4D(
            Pronounciation("ㄐㄧㄚ"), "家夾甲價"
        ),
        T4D(
            Pronounciation("ㄆㄥ"), "怦朋捧碰"
        ),
        T4D(
            Pronounciation("ㄕㄠ"), "燒勺少哨"
        ),
        T4D(
            Pronounciation("ㄕ"), "詩十始是"
        ),
        T4D(
            Pronounciation("ㄨㄣ"), "溫文穩問"
        ),
        T4D(
            Pronounciation("ㄕㄣ"), "伸神審慎"
        ),
        T4D(
            Pronounciation("ㄐㄧ"), "雞級擠季"
        ),
        T4D(
            Pronounciation("ㄍㄨㄛ"), "鍋國果過"
        ),
        T4D(
            Pronounciation("ㄊㄢ"), "攤壇坦嘆"
        ),
        T4D(
            Pronounciation("ㄒㄧ"), "西習洗細"
        ),
        T4D(
            Pronounciation("ㄉㄨ"), "督讀堵杜"
        ),
        T4D(
            Pronounciation("ㄊㄠ"), "掏桃討套"
        ),
        T4D(
            Pronounciation("ㄓㄨ"), "蛛竹主住"
        ),
        T4D(
            Pronounciation("ㄏㄨ"), "乎湖虎互"
        ),
        T4D(
            Pronounciation("ㄨ"), "烏無五物"
        ),
        T4D(
            Pronounciation("ㄎㄜ"), "棵殼可克"
        ),
        T4D(
            Pronounciation("ㄒㄧㄤ"), "香翔想向"
        ),
        T4D(
            Pronounciation("ㄓㄞ"), "摘宅窄寨"
        ),
        T4D(
            Pronounciation("ㄓㄜ"), "遮折者這"
        ),
        T4D(
            Pronounciation("ㄒㄩ"), "須徐許續"
        ),
        T4D(
            Pronounciation("ㄐㄩ"), "居局舉巨"
        ),
        T4D(
            Pronounciation("ㄧㄠ"), "腰搖咬藥"
        ),
    )
    /**
     * Simplified-character list. Rows use simplified forms where they differ: ㄐㄧㄝ is 接節姐借 in TW
     * and 接节姐借 here. Rows such as ㄅㄚ 八拔把爸 are identical in both lists. The order is independent of
     * TW; for example, ㄓㄞ sits at index 4 here but near the end of TW. In each string, index 0
     * holds the first-tone character through index 3 for the fourth tone. Because listOf gives a
     * read-only List, adding, removing or reordering rows means editing this literal.
     */
    val CN: List<T4D> = listOf(
        T4D(
            Pronounciation("ㄧ"), "一宜已意"
        ),
        T4D(
            Pronounciation("ㄅㄚ"), "八拔把爸"
        ),
        T4D(
            Pronounciation("ㄨㄤ"), "汪王往忘"
        ),
        T4D(
            Pronounciation("ㄐㄧㄝ"), "接节姐借"
        ),
        T4D(
            Pronounciation("ㄓㄞ"), "摘宅窄寨"
        ),
        T4D(
            Pronounciation("ㄑㄧㄥ"), "青情请庆"
        ),
        T4D(
            Pronounciation("ㄕ"), "诗十始是"
        ),
        T4D(
            Pronounciation("ㄧㄝ"), "噎爷也业"
        ),
        T4D(
            Pronounciation("ㄊㄠ"), "掏桃讨套"
        ),
        T4D(
            Pronounciation("ㄑㄩ"), "区渠取去"
        ),
        T4D(
            Pronounciation("ㄍㄨㄛ"), "锅国果过"
        ),
        T4D(
            Pronounciation("ㄔㄨ"), "出除楚触"
        ),
        T4D(
            Pronounciation("ㄒㄧㄝ"), "些斜写谢"
        ),
        T4D(
            Pronounciation("ㄏㄨ"), "乎湖虎互"
        ),
        T4D(
            Pronounciation("ㄨㄢ"), "弯完晚万"
        ),
        T4D(
            Pronounciation("ㄉㄧ"), "滴敌底弟"
        ),
        T4D(
            Pronounciation("ㄔㄤ"), "昌常厂唱"
        ),
        T4D(
            Pronounciation("ㄓㄨ"), "蛛竹主住"
        ),
        T4D(
            Pronounciation("ㄆㄠ"), "抛刨跑泡"
        ),
        T4D(
            Pronounciation("ㄐㄩ"), "居局举巨"
        ),
        T4D(
            Pronounciation("ㄇㄚ"), "妈麻马骂"
        ),
        T4D(
            Pronounciation("ㄏㄨㄢ"), "欢环缓幻"
        ),
        T4D(
            Pronounciation("ㄉㄨㄛ"), "多夺朵跺"
        ),
        T4D(
            Pronounciation("ㄧㄤ"), "央羊养样"
        ),
        T4D(
            Pronounciation("ㄈㄢ"), "番凡反泛"
        ),
        T4D(
            Pronounciation("ㄒㄧㄢ"), "先闲显现"
        ),
        T4D(
            Pronounciation("ㄨㄟ"), "威唯伟位"
        ),
        T4D(
            Pronounciation("ㄨ"), "乌无五物"
        ),
        T4D(
            Pronounciation("ㄧㄚ"), "呀芽哑讶"
        ),
        T4D(
            Pronounciation("ㄅㄠ"), "包雹保抱"
        ),
        T4D(
            Pronounciation("ㄊㄧ"), "梯题体替"
        ),
        T4D(
            Pronounciation("ㄑㄧㄠ"), "敲桥巧俏"
        ),
        T4D(
            Pronounciation("ㄕㄠ"), "烧勺少哨"
        ),
        T4D(
            Pronounciation("ㄒㄧ"), "西习洗细"
        ),
        T4D(
            Pronounciation("ㄈㄨ"), "夫服府父"
        ),
        T4D(
            Pronounciation("ㄧㄠ"), "腰摇咬药"
        ),
        T4D(
            Pronounciation("ㄧㄥ"), "英迎影映"
        ),
        T4D(
            Pronounciation("ㄘㄢ"), "参蚕惨灿"
        ),
        T4D(
            Pronounciation("ㄒㄩㄢ"), "宣悬选渲"
        ),
        T4D(
            Pronounciation("ㄘㄞ"), "猜才采菜"
        ),
        T4D(
            Pronounciation("ㄎㄜ"), "棵壳可克"
        ),
        T4D(
            Pronounciation("ㄧㄡ"), "优尤友又"
        ),
        T4D(
            Pronounciation("ㄈㄤ"), "方房纺放"
        ),
        T4D(
            Pronounciation("ㄊㄨㄥ"), "通同桶痛"
        ),
        T4D(
            Pronounciation("ㄉㄚ"), "搭答打大"
        ),
        T4D(
            Pronounciation("ㄆㄥ"), "怦朋捧碰"
        ),
        T4D(
            Pronounciation("ㄒㄧㄤ"), "香翔想向"
        ),
        T4D(
            Pronounciation("ㄧㄣ"), "因银隐印"
        ),
        T4D(
            Pronounciation("ㄓㄜ"), "遮折者这"
        ),
        T4D(
            Pronounciation("ㄔㄨㄢ"), "穿船喘串"
        ),
        T4D(
            Pronounciation("ㄊㄤ"), "汤堂躺烫"
        ),
        T4D(
            Pronounciation("ㄓ"), "知直只帜"
        ),
        T4D(
            Pronounciation("ㄐㄧ"), "鸡级挤季"
        ),
        T4D(
            Pronounciation("ㄒㄧㄥ"), "兴形醒幸"
        ),
        T4D(
            Pronounciation("ㄌㄧㄥ"), "拎灵领令"
        ),
        T4D(
            Pronounciation("ㄏㄨㄟ"), "辉回悔汇"
        ),
        T4D(
            Pronounciation("ㄕㄥ"), "升绳省胜"
        ),
        T4D(
            Pronounciation("ㄇㄛ"), "摸魔抹沫"
        ),
        T4D(
            Pronounciation("ㄑㄧㄢ"), "千前浅欠"
        ),
        T4D(
            Pronounciation("ㄨㄣ"), "温文稳问"
        ),
        T4D(
            Pronounciation("ㄔ"), "吃迟尺翅"
        ),
        T4D(
            Pronounciation("ㄈㄟ"), "飞肥匪费"
        ),
        T4D(
            Pronounciation("ㄒㄩ"), "须徐许续"
        ),
        T4D(
            Pronounciation("ㄉㄨ"), "督读堵杜"
        ),
        T4D(
            Pronounciation("ㄐㄧㄚ"), "家夹甲价"
        ),
        T4D(
            Pronounciation("ㄑㄧ"), "七齐起气"
        ),
        T4D(
            Pronounciation("ㄩ"), "迂鱼雨玉"
        ),
        T4D(
            Pronounciation("ㄕㄣ"), "伸神审慎"
        ),
        T4D(
            Pronounciation("ㄧㄢ"), "烟沿眼厌"
        ),
        T4D(
            Pronounciation("ㄊㄢ"), "摊坛坦叹"
        ),
        T4D(
            Pronounciation("ㄅㄧ"), "逼鼻比闭"
        ),
    )
}
