/*
 * Enumerates syllable shapes from three parts down to none, and each constant overrides the
 * abstract size. The size matches the digit that ends each name, and Empty has 0.
 */
package com.talvarex.banana01.model

enum class ZyAnatomy {
    CMR3 {
        override val size: Int get() = 3
    },
    CM2 {
        override val size: Int get() = 2
    },
    CR2 {
        override val size: Int get() = 2
    },
    MR2 {
        override val size: Int get() = 2
    },
    C1 {
        override val size: Int get() = 1
    },
    M1 {
        override val size: Int get() = 1
    },
    R1 {
        override val size: Int get() = 1
    },
    Empty {
        override val size: Int get() = 0
    };

    /**
     * Gives the same text as name. The when has no else, so a new constant needs its own branch
     * here.
     */
    val desc
        get() = when (this) {
            Empty -> "Empty"
            CMR3 -> "CMR3"
            CM2 -> "CM2"
            CR2 -> "CR2"
            MR2 -> "MR2"
            C1 -> "C1"
            M1 -> "M1"
            R1 -> "R1"
        }

    abstract val size: Int
}
