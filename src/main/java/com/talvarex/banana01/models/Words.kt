package com.talvarex.banana01.models

/**
 * Holds 37 sections in a fixed order: initials, then simple, compound, nasal and retroflex vowels,
 * then y, w and yu. Each section pairs one Zhuyin entry with five sample words. Words are usually
 * two characters, but "托兒所" has three, so code must not assume a fixed word length. The same word
 * can sit in more than one section ("腳踝", "飛機", "回家", "門口", "講話"), so a word alone does not
 * identify its section. The list is read-only, so entries are changed only by editing it here.
 */
val textSections: List<SectionText> = listOf(
    // Initials and simple vowels
    // b, p, m, f
    SectionText(Zhuyin.b, listOf("爸爸", "寶寶", "不在", "一半", "白色")),       // b
    SectionText(Zhuyin.p, listOf("婆婆", "蘋果", "葡萄", "跑步", "朋友")),       // p
    SectionText(Zhuyin.m, listOf("媽媽", "貓咪", "門口", "饅頭", "米飯")),       // m
    SectionText(Zhuyin.f, listOf("飛機", "風箏", "十分", "方向", "膚色")),       // f
    
    // d, t, n, l
    SectionText(Zhuyin.d, listOf("弟弟", "肚子", "單車", "蛋白", "定時")),       // d
    SectionText(Zhuyin.t, listOf("頭髮", "天空", "同學", "淘氣", "路途")),       // t
    SectionText(Zhuyin.n, listOf("農夫", "奶奶", "檸檬", "你好", "新年")),       // n
    SectionText(Zhuyin.l, listOf("樓梯", "拉鍊", "綠色", "法律", "路上")),       // l
    
    // g, k, h
    SectionText(Zhuyin.g, listOf("哥哥", "公車", "港口", "感覺", "趕快")),       // g
    SectionText(Zhuyin.k, listOf("開門", "可以", "科學", "肯定", "空氣")),       // k
    SectionText(Zhuyin.h, listOf("回家", "畫畫", "胡說", "混合", "腳踝")),       // h
    
    // j, q, x
    SectionText(Zhuyin.j, listOf("剪刀", "腳踝", "驕傲", "講話", "決定")),       // j
    SectionText(Zhuyin.q, listOf("親子", "牽手", "確定", "起床", "前進")),       // q
    SectionText(Zhuyin.x, listOf("細節", "需要", "形狀", "鮮奶", "喜歡")),       // x
    
    // zh, ch, sh, r
    SectionText(Zhuyin.zh, listOf("祝福", "煮飯", "站立", "注音", "知道")),      // zh
    SectionText(Zhuyin.ch, listOf("吃飯", "床鋪", "船隻", "乘車", "吹牛")),      // ch
    SectionText(Zhuyin.sh, listOf("叔叔", "上課", "樹上", "聲音", "手心")),      // sh
    SectionText(Zhuyin.r, listOf("認識", "繞路", "人物", "容易", "豬肉")),       // r
    
    // z, c, s
    SectionText(Zhuyin.z, listOf("早上", "坐下", "阻止", "做事", "在家")),       // z
    SectionText(Zhuyin.c, listOf("餐廳", "菜頭", "財富", "剛才", "對錯")),       // c
    SectionText(Zhuyin.s, listOf("所以", "隧道", "送禮", "隨意", "顏色")),       // s
    
    // a, o, e
    SectionText(Zhuyin.a, listOf("下午", "八個", "大家", "發財", "他們")),       // a
    SectionText(Zhuyin.o, listOf("火鍋", "果汁", "左手", "夥伴", "說話")),       // o
    SectionText(Zhuyin.e, listOf("車子", "一個", "好了", "喝水", "額頭")),       // e
    SectionText(Zhuyin.eh, listOf("月亮", "也許", "爺爺", "覺得", "謝謝")),      // ê

    // Compound Vowels
    SectionText(Zhuyin.ai, listOf("開車", "白菜", "回來", "買賣", "再見")),        // ai
    SectionText(Zhuyin.ei, listOf("水壺", "飛機", "回家", "口水", "微笑")),        // ei
    SectionText(Zhuyin.ao, listOf("小鳥", "毛衣", "多少", "老師", "腳板")),        // ao
    SectionText(Zhuyin.ou, listOf("右手", "牛頭", "六個", "後頭", "鈕扣")),        // ou
    
    // Nasal and retroflex vowels
    SectionText(Zhuyin.an, listOf("三天", "半年", "看見", "穿衣", "談話")),        // an
    SectionText(Zhuyin.en, listOf("本人", "門口", "真心", "運送", "伸手")),        // en
    SectionText(Zhuyin.ang, listOf("上山", "兩人", "方形", "講話", "黃色")),       // ang
    SectionText(Zhuyin.ng, listOf("公平", "中間", "東風", "同意", "更是")),        // ng
    SectionText(Zhuyin.er, listOf("二十", "耳朵", "兒子", "而已", "誘餌")),        // er

    // Other (3)
    SectionText(Zhuyin.y, listOf("衣服", "丫頭", "延長", "鐵鍋", "明天")),           // y
    SectionText(Zhuyin.w, listOf("午安", "托兒所", "汪洋", "父母", "紅色")),         // w
    SectionText(Zhuyin.yu, listOf("圓圈", "芋頭", "尋找", "原來", "缺少"))          // yu (u)
)
