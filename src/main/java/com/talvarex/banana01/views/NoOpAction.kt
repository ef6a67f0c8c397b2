package com.talvarex.banana01.views

/**
 * 아무 것도 하지 않는 동작. [LookbackDialog] 에 넘김.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Single shared instance; confirming does nothing, only selecting an item acts.
     */
    override fun invoke() {}
}
