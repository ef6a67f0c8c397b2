/*
 * Holds the character arrays for levels 0 to 11 plus a pool served at level 12. It turns a
 * Progress (a level and a cursor) into the next Progress and into a ProgressStateAndProns carrying
 * the character at that cursor. The public getNextQuiz advances through the private overload,
 * which moves the cursor, moves to the next level or hands off to maxAndBeyond;
 * incarnateProgressState then reads the character. Every path maps a level number to its array
 * through getLevel. The cached current level and array and the set of drawn pool indices live in
 * the object, so each result depends on earlier calls.
 */
package com.talvarex.banana01.model.textdata

import android.util.Log
import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.database.ProgressStateAndProns

/**
 * A single instance, so the cached level, the cached array and _beyondTrail are shared by every
 * caller and persist for the life of the process.
 */
object E12Data {

    /**
     * Level 12 has no regular array: getLevel maps it to beyond, and reaching it ends the
     * level-by-level progression.
     */
    const val Max_E12Level = 12

    /**
     * Inclusive range of 13 values, so it also covers the beyond level 12.
     */
    val Valid_Level_Range = 0..Max_E12Level

    // a getter: l0c0 reads t0, which is only set once E12Data has finished initialising
    val quizState0 get() = ProgressStateAndProns.l0c0

    /**
     * Each level is built on first access. A level's size is its number of items, and
     * cursorInLevel indexes straight into it.
     */
    val t0 by lazy { "\u4e00\u4e8c\u4e09\u5341\u6728\u79be\u4e0a\u4e0b\u571f\u500b\u516b\u5165\u5927\u5929\u4eba\u706b\u6587\u516d\u4e03\u5152\u4e5d\u7121\u53e3\u65e5\u4e2d\u4e86\u5b50\u9580\u6708\u4e0d\u958b\u56db\u4e94\u76ee\u8033\u982d\u7c73\u898b\u767d\u7530\u96fb\u4e5f\u9577\u5c71\u51fa\u98db\u99ac\u9ce5\u96f2\u516c\u8eca\u725b\u7f8a\u5c0f\u5c11\u5dfe\u5c3a\u6bdb\u535c\u53c8\u5fc3\u98a8\u529b\u624b\u6c34\u5ee3\u5347\u8db3\u8d70\u65b9\u534a\u5df4\u696d\u672c\u5e73\u66f8\u81ea\u5df2\u6771\u897f\u56de\u7247\u76ae\u751f\u91cc\u679c\u5e7e\u7528\u9b5a\u4eca\u6b63\u96e8\u5169\u74dc\u8863\u4f86\u5e74\u5de6\u53f3".toCharArray() }
    val t1 by lazy { "\u842c\u4e01\u51ac\u767e\u9f4a\u8aaa\u8a71\u670b\u53cb\u6625\u9ad8\u4f60\u5011\u7d05\u7da0\u82b1\u8349\u723a\u7bc0\u6b72\u89aa\u7684\u884c\u53e4\u8072\u591a\u8655\u77e5\u5fd9\u6d17\u8a8d\u6383\u771f\u7236\u6bcd\u7238\u5168\u95dc\u5beb\u5b8c\u5bb6\u770b\u8457\u756b\u7b11\u8208\u6703\u5abd\u5976\u5348\u5408\u653e\u6536\u5973\u592a\u6c23\u65e9\u53bb\u4eae\u548c\u8a9e\u5343\u674e\u79c0\u9999\u807d\u5531\u9023\u9060\u5b9a\u5411\u4ee5\u5f8c\u66f4\u4e3b\u610f\u7e3d\u5148\u5e72\u8d95\u8d77\u660e\u51c8\u540c\u5de5\u5c08\u624d\u7d1a\u968a\u8a69\u6797\u7ae5\u9ec3\u9589\u7acb\u662f\u6735\u7f8e\u6211\u8449\u6a5f\u5979\u4ed6\u9001\u904e\u6642\u8b93\u55ce\u5427\u87f2\u5f80\u5f97\u5f88\u6cb3\u59d0\u501f\u5462\u5440\u54ea\u5712\u56e0\u70ba\u81c9\u967d\u5149\u53ef\u77f3\u8fa6\u6cd5\u627e\u8a31\u5225\u5230\u90a3\u90fd\u5687\u53eb\u518d\u8c61\u50cf\u505a\u9ede\u7167\u4e95\u9109\u9762\u5fd8\u60f3\u5ff5\u738b\u5f9e\u908a\u9019\u9032\u9053\u8c9d\u539f\u7537\u611b\u8766\u8dd1\u5439\u5730\u5feb\u6a02\u8001\u5e2b\u62c9\u628a\u7d66\u6d3b\u7a2e\u5403\u7df4\u7fd2\u82e6\u5b78\u975e\u5e38\u554f\u9593\u4f19\u4f34\u5171\u6c7d\u5206\u8981\u6c92\u4f4d\u5b69\u9078\u5317\u5357\u6c5f\u6e56\u79cb\u53ea\u661f\u96ea\u5e6b\u8acb\u5c31\u7403\u73a9\u8df3\u6843\u6a39\u525b\u862d\u5404\u5750\u5ea7\u5e36\u6025\u540d\u767c\u6210\u665a\u52d5\u65b0\u6709\u5728\u4ec0\u9ebc\u8b8a\u689d\u879e\u87fb\u524d\u7a7a\u623f\u7db2\u77ed\u5c0d\u51b7\u6de1\u71b1\u60c5\u6c99\u6d77\u6a4b\u7af9\u8ecd\u82d7\u8ab0\u6015\u8ddf\u6dbc\u91cf\u6700".toCharArray() }
    val t2 by lazy { "\u6ce2\u6d6a\u71c8\u4f5c\u5b57\u82f9\u9e97\u52de\u5c24\u5176\u5340\u5de8\u5b83\u5b89\u584a\u7ad9\u5df2\u7532\u8c46\u8b58\u7d1b\u7d93\u5982\u597d\u5a03\u7aaa\u65bc\u9996\u679d\u6953\u8a18\u5289\u4f11\u4f38\u751c\u6b4c\u9662\u9664\u606f\u60a8\u727d\u56f0\u54e1\u9752\u5be7\u5ba4\u6a23\u6821\u5207\u6559\u97ff\u73ed\u6b20\u5143\u5305\u937e\u5606\u54c8\u9072\u9b27\u53ca\u8eab\u4ed4\u7d30\u6b21\u5916\u8a08\u6026\u79ae\u52a0\u5104\u6f54\u6b61\u7956\u65d7\u5e5f\u6176\u66f2\u592e\u4ea4\u5e02\u65c1\u512a\u9670\u58c7\u57ce\u570b\u5716\u7533\u5339\u4e92\u4eac\u6dda\u6d0b\u64c1\u62b1\u76f8\u63da\u8b1b\u6253\u6307\u63a5\u9a5a\u6545\u4faf\u5947\u4fe1\u6cbf\u62fe\u969b\u86d9\u932f\u7b54\u9084\u8a00\u6bcf\u6cbb\u68f5\u639b\u54c7\u602a\u6162\u600e\u601d\u7a7f\u5f4e\u6bd4\u670d\u6dfa\u6f02\u5566\u554a\u592b\u8868\u793a\u865f\u6c57\u50b7\u5438\u6975\u4e32\u514d\u544a\u8a34\u72d0\u72f8\u7334\u9846\u91c7\u80cc\u677f\u6905\u4f46\u508d\u6e05\u6d88\u7531\u8853\u5410\u6ce8\u8ab2\u925b\u7b46\u684c\u666f\u62ff\u58de\u677e\u624e\u6293\u795d\u798f\u53e5\u5e78\u4e4b\u4ee4\u5e03\u76f4\u7576\u7b2c\u73fe\u671f\u8f2a\u8def\u6236\u4e9e\u89d2\u5468\u5e8a\u75c5\u59cb\u5f35\u5c0b\u54ed\u826f\u98df\u96d9\u9ad4\u64cd\u5834\u4efd\u7c89\u6628\u6674\u59d1\u5a18\u59b9\u8b80\u821f\u4e58\u97f3\u5ba2\u4f55\u6c6a\u7fbd\u9818\u6349\u7406\u8e8d\u8e66\u9748\u6668\u5931\u89ba\u6254\u6389\u773c\u775b\u7d19\u8239\u4e45\u4e4e\u81f3\u6b7b\u8170\u64bf\u7c92\u88ab\u4e26\u591c\u559c\u91cd\u5473\u8f15\u523b\u7fa4\u6c96\u66ec\u6c60\u6d6e\u707d\u5bb3\u9ed1\u5668\u5cb8\u7d0b\u6d1e\u5f71\u5012\u6e38\u5713\u570d\u676f\u4ef6\u4f4f\u9808\u80fd\u98c4\u5fc5\u4e8b\u6b77\u53f2\u6ec5\u514b\u5316\u4ee3\u5b6b\u690d\u5ee0\u7522\u4ecb\u8fb2\u79d1\u6280\u7d21\u7e54\u885b\u904b\u5b87\u5b99\u822a\u8266\u53e2\u7262\u62cd\u8b77\u4fdd\u7269\u96de\u8c93\u4e11\u6c38\u98e2\u98fd\u6eab\u8ca7\u5bcc\u65a4\u6298\u6311\u6839\u7368\u6eff\u5bb9\u6613\u5bf8\u843d\u88dc\u62d4\u529f\u52a9\u53d6\u6240\u8207\u5ddd\u5dde\u53f0\u722d\u6c11\u65cf\u80e1\u6232\u68cb\u92fc\u89c0\u5f48\u7434\u990a\u5b9c\u5be6\u8272\u83ef\u8c37\u91d1\u76e1\u5c64\u8c50\u58ef".toCharArray() }
    /**
     * t3 through t9 each hold three characters, so each of those levels has three items and its
     * last cursor is 2.
     */
    val t3 by lazy { "一二三".toCharArray() }
    val t4 by lazy { "一二三".toCharArray() }
    val t5 by lazy { "一二三".toCharArray() }
    val t6 by lazy { "一二三".toCharArray() }
    val t7 by lazy { "一二三".toCharArray() }
    val t8 by lazy { "一二三".toCharArray() }
    val t9 by lazy { "一二三".toCharArray() }
    val t10 by lazy { "\u9080\u4fef\u7011\u5ced\u8ec0\u6d25\u860a\u4fe0\u8b10\u5df7\u4fcf\u9017\u9f90\u70d8\u70e4\u97fb\u52e4\u52c9\u543b\u65bd\u6493\u5eb8\u8271\u6bc5\u93df\u52a3\u60f9\u8b4f\u6f3f\u5c94\u646f\u5be2\u983b\u6726\u6727\u6dd2\u6591\u7bc7\u64f1\u586b\u6028\u51a4\u6380\u5509\u88f9\u9b41\u68a7\u6dcb\u6495\u9709\u616e\u60a0\u5100\u6b49\u6e9c\u563f\u5272\u6676\u7469\u85f9\u8cc7\u7926\u8cdc\u7aed\u6feb\u8105\u7779\u55e1\u9e7f\u99ff\u9df9\u6f7a\u8102\u5b30\u7737\u626d\u80ef\u5eda\u5957\u875f\u755c\u7ac4\u633d\u56eb\u5707\u68d7\u641e\u604d\u971c\u8a73\u901d\u7ae0\u54b3\u55fd\u5851\u5bc7\u8549\u7b52\u8e81\u9769\u906d\u6ce3\u6d74\u640f\u7891\u8335\u881f\u964c\u76f2\u9375\u7cbc\u970e\u9304".toCharArray() }
    val t11 by lazy { "\u632a\u84b8\u79e7\u840e\u756a\u935b\u96c5\u52c3\u65ec\u71ac\u849c\u918b\u9903\u7fe1\u62cc\u699b\u6817\u7b8f\u97ad\u9ea5\u5bfa\u901b\u7c4d\u5c5c\u6016\u7785\u9b54\u80d6\u5211\u54fc\u5cfb\u6b98\u532a\u7aa9\u5543\u8205\u9d3b\u9f0e\u65fa\u708a\u4e56\u88d9\u515c\u5e63\u54ce\u6ae5\u92b9\u6469\u63c9\u746a\u8638\u6bd2\u6487\u564e\u6413\u5323\u55b3\u542d\u5a1c\u4f0a\u652a\u57c3\u502b\u85e4\u6790\u9e7c\u9811\u5353\u6548\u8755\u4e4f\u8b7d\u929c\u7cde\u6350\u6fa1\u68b0\u9006\u73ab\u57df".toCharArray() }
    /**
     * Three characters, so maxAndBeyond draws its index from 0, 1 or 2.
     */
    val beyond by lazy { "一二三".toCharArray() }

    // private
    private var _beyondTrail = mutableSetOf<Int>()

    /**
     * Reads the character at the cursor and works out the follow-on cursor and the count left. The
     * cursor must be below the level's size, or the array read throws.
     */
    fun incarnateProgressState(progress: Progress) : ProgressStateAndProns {
        if (progress.level in Valid_Level_Range) { }
        val state = getLevel(progress.level)
        val total = state.size
        val q = state[progress.cursorInLevel].toString()
        if (q == "") { }

        // Example with a level of size 3: cursor 0 gives nextCursor 1 and remainInLevel 3, where
        // the count includes the current item; cursor 2 gives nextCursor 3, which equals total, so
        // both values below become 0.
        val nextCursor = progress.cursorInLevel + 1
        val remainInLevel = total - progress.cursorInLevel

        // On the last item, the next cursor wraps to 0 and the remaining count is reported as 0
        // rather than 1.
        val s = ProgressStateAndProns(
            progress,
            q,
            if (nextCursor == total) 0 else nextCursor,
            if (nextCursor == total) 0 else remainInLevel
        )

        Log.d("QuizE12", s.getDesc())
        return s
    }

    fun getQuizItemBoxedFreeMode(
        level: Int, charSeq: Int, devJumpToLevelEnd: Boolean
    ): Progress {
        Log.d("QuizE12", "getQuizItemBoxed level: $level, charSeq: $charSeq, devJump $devJumpToLevelEnd")

        // Logs how many items follow charSeq in the level; with size 3 and charSeq 0 that is 2.
        Log.d("QuizE12", "remaininCurrentLevel = ${getLevel(level).size - charSeq - 1}")

        TODO("")
    }


    /**
     * Proxy for E12 progress control
     */
    fun getNextQuiz(previous: ProgressStateAndProns, devJumpToEnd: Boolean) : ProgressStateAndProns {
        // previous.progress is a Progress, so this calls the private overload that returns the
        // next Progress, which is then turned into a full state.
        return incarnateProgressState(this.getNextQuiz(previous.progress, devJumpToEnd))
    }

    /** reverse lookup */
    fun lookback(level:Int, charSetSeq: Int, devDump: Boolean = false) : List<Char> {
        Log.d("QuizE12", "127 ${level}:${charSetSeq}:${devDump}")
        // Takes the items before the cursor in the current level, nearest first: for level 1 and
        // charSetSeq 2 this gives t1[1], t1[0]. devDump is only logged.
        val l0 = getLevel(level).slice(0 until charSetSeq).reversed()
        Log.d("QuizE12", "129: l0:${l0}")
        val list = l0.toMutableList()
        // Appends every lower level in full, each reversed, so the list runs backwards from the
        // cursor down to t0[0].
        for (l in level - 1 downTo 0) {
            val t = getLevel(l).toList().reversed()
            Log.d("QuizE12", "134: appening $l\n" + t)
            list.addAll(t)
        }
        Log.d("QuizE12", list.joinToString(separator = ""))

        return list.toList()
    }

    private fun getNextQuiz(previous: Progress, devJumpToLevelEnd: Boolean) : Progress {
        // Once the progress is marked accomplished, every later call draws from the beyond pool
        // instead of stepping levels.
        if (previous.acocmplishedE12) {
            return this.maxAndBeyond(previous)
        }
        Log.d("QuizE12", "getQuizItem ${previous.level}:${previous.cursorInLevel}, ${devJumpToLevelEnd}")

        // Number of items after the current cursor; 0 means the cursor is on the last item of the
        // level.
        val hasNext = getLevel(previous.level).size - previous.cursorInLevel - 1
        Log.d("QuizE12", "134 ${hasNext}")

        val proposedLevel : Int
        val proposedQuestion : Int

        if (hasNext <= 0) {
            Log.d("QuizE12", "135 " + previous.desc)
            // The jump to level 11 needs the cursor past 2 at the level's end. The three-item
            // levels 3 to 9 end at cursor 2, so for them the jump never fires and the next level
            // is simply level + 1.
            if (
                devJumpToLevelEnd &&
                (previous.cursorInLevel > 2) &&
                (previous.level in 2..10)
              ) {
                proposedLevel = 11
            } else {
                proposedLevel = previous.level + 1
                Log.d("QuizE12", "141 : " + proposedLevel)
            }
            // Finishing level 11 yields 12, which moves to the beyond pool instead of building a
            // regular Progress for level 12.
            if (proposedLevel == Max_E12Level) {
                return this.maxAndBeyond(previous)
            }

            proposedQuestion = 0
        } else {
            proposedLevel = previous.level
            if (devJumpToLevelEnd) {
                // The jump lands on the second-to-last item. For a level of size 100 and cursor 5
                // that is 98, so one item is still played before the level ends. For size 3,
                // safeCap is 1, the range 2 until 1 is empty, and the cursor just advances by one.
                val safeCap = getLevel(previous.level).size - 2
                if ((previous.cursorInLevel in 2 until safeCap)) {
                    proposedQuestion = getLevel(previous.level).size - 2
                } else {
                    proposedQuestion = previous.cursorInLevel + 1
                }
            } else {
                proposedQuestion = previous.cursorInLevel + 1
            }
        }



        // The array is reloaded only on the first call or when the level changes; the steps below
        // read _currentCharArray, so it must match proposedLevel.
        val needRefreshLevel =
            (_currentCharArray == null || _currentLevel!=proposedLevel)
        if (needRefreshLevel) {
            setCurrentLevel(proposedLevel)
        }
        // Each step counts as one more accomplished item. The new Progress is never marked
        // accomplished here; only maxAndBeyond sets that.
        val p = Progress(
            proposedLevel, proposedQuestion, false,
            previous.accomplishedCount+1
        ).apply {
            // Items after the new cursor: size 3 and proposedQuestion 0 give 2.
            setRemainInCurrentLevel(_currentCharArray!!.size - proposedQuestion - 1)
        }

        Log.d("QuizE12", p.desc)
        return p
    }

    /**
     * Starts at 0 with no array, so the first getNextQuiz always loads a level.
     */
    private var _currentLevel: Int = 0
    private var _currentCharArray : CharArray? = null
    private fun setCurrentLevel(l: Int) {
        Log.d("QuizE12", "setCurrentLevel -> " + l)
        _currentLevel = l
        _currentCharArray = getLevel(l)
    }

    private fun maxAndBeyond (previous: Progress) : Progress {
        // currentIndex is the pool size, 3 for beyond.
        var currentIndex = beyond.size
        // every beyond entry has been drawn once; start a new round
        if (_beyondTrail.size >= currentIndex) {
            _beyondTrail.clear()
        }
        var q : Int
        // Redraws until it finds an index not yet in the trail. With the trail {0, 2}, only 1 can
        // end the loop.
        do {
            q = (0 until currentIndex).random()
        } while (_beyondTrail.contains(q))

        // Recording the index lets later calls skip it until the round resets.
        _beyondTrail.add(q)

        Log.d("QuizE12", "max:" + q + ", maxTrail:" + _beyondTrail)

        // The returned Progress is at level 12 with the drawn index as its cursor and true as its
        // third argument.
        return Progress(
            Max_E12Level,
            q,
            true,
            previous.accomplishedCount+1
        )
    }


    /**
     * Maps a level number to its array; any number outside 0 to 12 falls back to t0 rather than
     * failing.
     */
    private fun getLevel(level: Int) : CharArray {
        return when (level) {
            0 -> t0
            1 -> t1
            2 -> t2
            3 -> t3
            4 -> t4
            5 -> t5
            6 -> t6
            7 -> t7
            8 -> t8
            9 -> t9
            10->t10
            11->t11
            Max_E12Level -> beyond
            else -> t0
        }
    }

}
