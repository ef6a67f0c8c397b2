package com.talvarex.banana01.engineerscaffold.noodles

/**
 * what sort of message is this
 */
enum class NoticeType {Exciting, Info, Warn, Error}
