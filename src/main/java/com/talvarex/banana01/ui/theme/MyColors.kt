/*
 * Groups seven colour families, each giving four roles (prime, on, container, onContainer) as a
 * light and dark pair, and exposes them both as objects and as flat per-role lists. A caller
 * either picks a family object, directly or through randomPrime, and reads a role's ColorDuo,
 * choosing .light or .dark itself; or asks primeList, containerList or onContainerList for the
 * seven colours of one role already chosen for the theme. The objects and the lists read the same
 * top-level light_ and dark_ values, and every list keeps the family order of list, so index i
 * names one family across all of them.
 */
package com.talvarex.banana01.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every subclass is an object, so a when over MyColors can be exhaustive without an else. The role
 * getters build a new ColorDuo on each read; because it is a data class, two reads compare equal
 * with == but are not the same instance.
 */
sealed class MyColors {
    abstract val prime: ColorDuo
    abstract val on: ColorDuo
    abstract val container: ColorDuo
    abstract val onContainer: ColorDuo

    /**
     * Sits at index 0 of list and of every per-role list below; cc2 to cc7 follow at indexes 1 to
     * 6.
     */
    object Quiz : MyColors() {
        override val prime: ColorDuo
            get() = ColorDuo(
                light = light_Quiz, dark = dark_Quiz
            )
        override val on: ColorDuo
            get() = ColorDuo(
                light = light_onQuiz,
                dark = dark_onQuiz
            )
        override val container: ColorDuo
            get() = ColorDuo(
                light = light_QuizContainer,
                dark = dark_QuizContainer
            )
        override val onContainer: ColorDuo
            get() = ColorDuo(
                light = light_onQuizContainer,
                dark = dark_onQuizContainer
            )
    }

    object cc2 : MyColors() {
        override val prime: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor2,
                dark = dark_CustomColor2
            )
        override val on: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor2,
                dark = dark_onCustomColor2
            )
        override val container: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor2Container,
                dark = dark_CustomColor2Container
            )
        override val onContainer: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor2Container,
                dark = dark_onCustomColor2Container
            )
    }

    object cc3 : MyColors() {
        override val prime: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor3,
                dark = dark_CustomColor3
            )
        override val on: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor3,
                dark = dark_onCustomColor3
            )
        override val container: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor3Container,
                dark = dark_CustomColor3Container
            )
        override val onContainer: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor3Container,
                dark = dark_onCustomColor3Container
            )
    }

    object cc4 : MyColors() {
        override val prime: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor4,
                dark = dark_CustomColor4
            )
        override val on: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor4,
                dark = dark_onCustomColor4
            )
        override val container: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor4Container,
                dark = dark_CustomColor4Container
            )
        override val onContainer: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor4Container,
                dark = dark_onCustomColor4Container
            )
    }

    object cc5 : MyColors() {
        override val prime: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor5,
                dark = dark_CustomColor5
            )
        override val on: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor5,
                dark = dark_onCustomColor5
            )
        override val container: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor5Container,
                dark = dark_CustomColor5Container
            )
        override val onContainer: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor5Container,
                dark = dark_onCustomColor5Container
            )
    }

    object cc6 : MyColors() {
        override val prime: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor6, dark = dark_CustomColor6
            )
        override val on: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor6, dark = dark_onCustomColor6
            )
        override val container: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor6Container,
                dark = dark_CustomColor6Container,
            )
        override val onContainer: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor6Container,
                dark = dark_onCustomColor6Container,
            )
    }

    object cc7 : MyColors() {
        override val prime: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor7, dark = dark_CustomColor7
            )
        override val on: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor7, dark = dark_onCustomColor7
            )
        override val container: ColorDuo
            get() = ColorDuo(
                light = light_CustomColor7Container, dark = dark_CustomColor7Container
            )
        override val onContainer: ColorDuo
            get() = ColorDuo(
                light = light_onCustomColor7Container,
                dark = dark_onCustomColor7Container
            )
    }

    companion object {

        /**
         * Fixes the family order that randomPrime indexes and that the six colour lists mirror; it
         * holds each of the seven objects once.
         */
        val list = listOf(
            Quiz,
            cc2,
            cc3,
            cc4,
            cc5,
            cc6,
            cc7
        )

        // Picks an entry by wrapping the given number around the list size
        fun randomPrime(number: Int): MyColors {
            // With seven entries, 9 % 7 = 2 picks cc3 and 7 wraps back to Quiz; Kotlin's % keeps
            // the sign of the dividend, so a negative number gives a negative index and the lookup
            // throws.
            val number = number % list.size
            return list[number]
        }

        /**
         * lightList[i] is the same Color as list[i].prime.light, held flat so a caller can take
         * the whole role at once; adding a family means adding it at the same position here, in
         * the other five lists and in list.
         */
        val lightList = listOf(
            light_Quiz,
            light_CustomColor2,
            light_CustomColor3,
            light_CustomColor4,
            light_CustomColor5,
            light_CustomColor6,
            light_CustomColor7,
        )
        /**
         * Entry i matches list[i].prime.dark, in the same order as lightList.
         */
        val darkList = listOf(
            dark_Quiz,
            dark_CustomColor2,
            dark_CustomColor3,
            dark_CustomColor4,
            dark_CustomColor5,
            dark_CustomColor6,
            dark_CustomColor7
        )

        /**
         * Entry i matches list[i].container.light; darkContainer below matches .container.dark.
         */
        val lightContainer = listOf(
            light_QuizContainer,
            light_CustomColor2Container,
            light_CustomColor3Container,
            light_CustomColor4Container,
            light_CustomColor5Container,
            light_CustomColor6Container,
            light_CustomColor7Container,
        )

        val darkContainer = listOf(
            dark_QuizContainer,
            dark_CustomColor2Container,
            dark_CustomColor3Container,
            dark_CustomColor4Container,
            dark_CustomColor5Container,
            dark_CustomColor6Container,
            dark_CustomColor7Container
        )

        /**
         * Entry i matches list[i].onContainer.light, and darkOnContainer below matches
         * .onContainer.dark; no flat list exists for the on role.
         */
        val lightOnContainer = listOf(
            light_onQuizContainer,
            light_onCustomColor2Container,
            light_onCustomColor3Container,
            light_onCustomColor4Container,
            light_onCustomColor5Container,
            light_onCustomColor6Container,
            light_onCustomColor7Container,
        )

        val darkOnContainer = listOf(
            dark_onQuizContainer,
            dark_onCustomColor2Container,
            dark_onCustomColor3Container,
            dark_onCustomColor4Container,
            dark_onCustomColor5Container,
            dark_onCustomColor6Container,
            dark_onCustomColor7Container
        )


        /**
         * false returns lightList and any other value, meaning true, returns darkList; the same
         * split drives the two functions below.
         */
        fun primeList(isDark: Boolean) = when (isDark) {
            false -> lightList
            else -> darkList
        }

        fun containerList(isDark: Boolean) = when (isDark) {
            false -> lightContainer
            else -> darkContainer
        }

        /**
         * The returned lists are the shared companion instances themselves, and the List type
         * exposes no mutators to change them.
         */
        fun onContainerList(isDark: Boolean) = when (isDark) {
            false -> lightOnContainer
            else -> darkOnContainer
        }

    }
}

/** A colour for the light theme and one for the dark theme. */
data class ColorDuo(val light: Color, val dark: Color)
