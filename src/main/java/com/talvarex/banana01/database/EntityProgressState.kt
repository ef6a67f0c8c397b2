package com.talvarex.banana01.database

/**
 * The engineer console's progress row (uid 0, the row ProgressDao reads) from four numbers; a
 * positive accomplishedE12 counts as accomplished.
 */
fun EntityProgressState(level: Int, cursorInLevel: Int, accomplishedCount: Int, accomplishedE12: Int): Progress =
    Progress(level, cursorInLevel, accomplishedE12 > 0, accomplishedCount)
