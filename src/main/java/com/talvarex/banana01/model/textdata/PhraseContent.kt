/*
 * Stores phrase groups keyed by Mps for two variants, Cn and Tw, and moves through them with a
 * PhraseCursor. onePhrase reads the phrase at a cursor, while forward and backward return a new
 * cursor and wrap around both ends of the whole list. No cursor is kept here: callers hold it and
 * pass it back on each call.
 */
package com.talvarex.banana01.model.textdata

import com.talvarex.banana01.model.Mps

object PhraseContent {
    val Cn = listOf(
        PhraseData(Mps.b, listOf("爸爸", "寶寶", "不在", "一半", "白色")),
    )

    val Tw = listOf<PhraseData>(
        PhraseData(Mps.b, listOf("爸爸", "寶寶", "不在", "一半", "白色")),
        PhraseData(Mps.p, listOf("婆婆", "蘋果", "葡萄", "跑步", "朋友")),
        PhraseData(Mps.m, listOf("媽媽", "貓咪", "門口", "饅頭", "米飯")),
        PhraseData(Mps.f, listOf("飛機", "風箏", "十分", "方向", "膚色")),
        PhraseData(Mps.d, listOf("弟弟", "肚子", "單車", "蛋白", "定時")),
        PhraseData(Mps.t, listOf("頭髮", "天空", "同學", "淘氣", "路途")),
        PhraseData(Mps.n, listOf("農夫", "奶奶", "檸檬", "你好", "新年")),
        PhraseData(Mps.l, listOf("樓梯", "拉鍊", "綠色", "法律", "路上")),
        PhraseData(Mps.g, listOf("哥哥", "公車", "港口", "感覺", "趕快")),
    )

    fun onePhrase(cursor: PhraseCursor, cnOrTw: CnTw): OnePhrase {
        var phraseContent = if (cnOrTw == CnTw.Tw) Tw else Cn
        return OnePhrase(
            mps = phraseContent[if (cursor.data < phraseContent.size) cursor.data else 0].mps,
            phrase = phraseContent[if (cursor.data < phraseContent.size) cursor.data else 0].phrases[if (cursor.phrase < phraseContent[if (cursor.data < phraseContent.size) cursor.data else 0].phrases.size) cursor.phrase else 0],
        )
    }

    fun forward(cursor: PhraseCursor, cnOrTw: CnTw = CnTw.Tw): PhraseCursor {
        var list = if (cnOrTw == CnTw.Tw) Tw else Cn
        var phraseId = cursor.phrase
        var dataId = cursor.data
        // At a group's last phrase the cursor moves to phrase 0 of the next group, so (0, 4)
        // becomes (1, 0).
        if (cursor.phrase >= list[cursor.data].phrases.size - 1) {
            phraseId = 0
            dataId = cursor.data + 1
        } else
            phraseId = cursor.phrase + 1
        // Past the last group it wraps to group 0, so on Tw (8, 4) becomes (0, 0).
        dataId = if (dataId <= list.size - 1) dataId else 0

        return PhraseCursor(data = dataId, phrase = phraseId)
    }

    fun backward(cursor: PhraseCursor, cnOrTw: CnTw = CnTw.Tw): PhraseCursor {
        var list = if (cnOrTw == CnTw.Tw) Tw else Cn
        var phraseId = cursor.phrase - 1
        var dataId = cursor.data
        // Stepping back from phrase 0 goes to the last phrase of the previous group, and from
        // group 0 to the final group, so (0, 0) on Tw becomes (8, 4).
        if ((cursor.phrase - 1) < 0) {
            dataId = if (dataId - 1 < 0) list.size - 1 else dataId-1
            phraseId = list[dataId].phrases.size - 1
        }
        return PhraseCursor(data = dataId, phrase = phraseId)
    }
}
