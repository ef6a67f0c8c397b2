/*
 * Holds colour constants as Compose Color values, each written as an opaque 0xAARRGGBB literal. A
 * private enum names a large set of colours that only this file can reach, with a companion
 * random() that reads one entry. Public top-level vals follow, ending with eight values for each
 * of the seven families that MyColors assembles into light and dark ColorDuo pairs and per-role
 * lists. The JvmName annotation pins the facade class through which Java code reaches these
 * top-level values.
 */
@file:JvmName("MyPaletteKt")

package com.talvarex.banana01.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Being private, the enum and its entries are visible only inside this file; each entry carries
 * one Color, and entries stay distinct by identity even where two carry equal values.
 */
private enum class MyPalette(val color: Color) {
    white(Color(0xFFFFFFFF)),
    cotton(Color(0xFFFBFBF9)),
    babyPoweder(Color(0xFFFEFEFA)),

    porcelain(Color(0xFFFFFEFC)),

    pearl(Color(0xFFFBFCF8)),
    ivory(Color(0xFFfffff0)),
    snow(Color(0xFFF5FEFD)),
    daisy(Color(0xFFFAFAF8)),
    salt(Color(0xFFF8EEEC)),
    pearlRiver(Color(0xFFD9DDDC)),

    rhino(Color(0xFFB9BBB6)),
    pastel(Color(0xFFB4CFEC)),
    lime(Color(0xFFC7EA46)),
    lemon(Color(0xFFEFFD5F)),
    mint(Color(0xFF98FB98)),
    laurel(Color(0xFFA9BA9D)),
    olive(Color(0xFF708238)),
    babypink(Color(0xFFF5C3C2)),
    tea(Color(0xFFD0F0C0)),
    sepia(Color(0xFFE3B778)),
    thulian(Color(0xFFDE6FA1)),
    emerald(Color(0xFF50C878)),
    forest(Color(0xFF0B6623)),
    jungle(Color(0xFF29AB87)),
    pine(Color(0xFF01796F)),
    kelly(Color(0xFF4CBB17)),
    sage(Color(0xFF9DC183)),
    jade(Color(0xFF00A86B)),
    sacromento(Color(0xFF043927)),
    army(Color(0xFF4B5320)),
    neon(Color(0xFF39FF14)),
    fern(Color(0xFF4F7942)),
    sea(Color(0xFF2E8B57)),
    persian(Color(0xFF00A572)),

    /**
     * Carries the same value as emerald, yet values() and valueOf treat it as a separate entry.
     */
    paris(Color(0xFF50C878)),
    seaform(Color(0xFF3DED97)),


    cream(Color(0xFFFFFDD0)),
    banana(Color(0xFFFCF4A3)),
    mellow(Color(0xFFF8DE7E)),
    peach(Color(0xFFFFE5B4)),

    bluejay(Color(0xFF2B547E)),
    darkPurple(Color(0xFF301934)),
    midnightPurple(Color(0xFF702670)),
    deepPurple(Color(0xFF524F81)),
    tyrianPurple(Color(0xFF66023C)),
    purblishBlue(Color(0xFF603EFE)),
    royalPurple(Color(0xFF7851A9)),

    coffee(Color(0xFF4B371C)),
    pecan(Color(0xFF4A2511)),
    walnut(Color(0xFF432616)),
    caramel(Color(0xFF65350F)),
    chocolate(Color(0xFF2E1503)),
    tortila(Color(0xFF9A7B4F)),
    tawny(Color(0xFF80471C)),
    brunett(Color(0xFF3B1E08)),
    cinnamon(Color(0xFF652A0E)),
    cedar(Color(0xFF4A3728)),
    burgundy(Color(0xFF800020)),
    merlot(Color(0xFF541E1B)),
    rose(Color(0xFFE3242B)),
    crimson(Color(0xFFB90E0A)),
    scarlet(Color(0xFF900D09)),

    apple(Color(0xFFA91B0D)),
    blood(Color(0xFF710C04)),
    berry(Color(0xFF7A1712)),
    blush(Color(0xFFBC544B)),
    candy(Color(0xFFD21404)),
    lipstick(Color(0xFF9B1003)),
    brick(Color(0xFF7E2811)),
    stone(Color(0xFF59788E)),
    spruce(Color(0xFF2C3E4C)),
    indigo(Color(0xFF281E5D)),
    ocean(Color(0xFF016064)),
    azure(Color(0xFF1520A6)),
    aegean(Color(0xFF1F456E)),
    cobalt(Color(0xFF1338BE)),
    cerulean(Color(0xFF0492C2)),
    denim(Color(0xFF151E3D)),
    sky(Color(0xFF63C5DA)),
    teal(Color(0xFF48AAAD)),
    sapphire(Color(0xFF0F52BA)),

    shadow(Color(0xFF373737)),
    graphite(Color(0xFF594D5B)),
    iron(Color(0xFF322D31)),
    pewter(Color(0xFF695880)),
    smoke(Color(0xFF59515E)),
    slate(Color(0xFF3E3D53)),
    anchor(Color(0xFF41424C)),
    ash(Color(0xFF564C4D)),
    porpoise(Color(0xFF4D4C5C)),
    dove(Color(0xFF7C6E7F)),
    fog(Color(0xFF655967)),
    flint(Color(0xFF7F7D9C)),
    charcoal(Color(0xFF232023)),
    lead(Color(0xFF3F3F4E)),

    coin(Color(0xFF9897A9)),
    fossil(Color(0xFF787276)),
    /**
     * Hex digits ignore case, so this mixed-case literal parses like the others.
     */
    gold(Color(0xFfffd700)),
    burntSienna(Color(0xFFE97451)),
    goldenBrown(Color(0xFF996515)),
    amber(Color(0xFFFFBF00)),
    oldGold(Color(0xFFCFB53B)),
    roseGold(Color(0xFFB76E79)),
    golden(Color(0xFFF5BF03)),
    harvestGold(Color(0xFFDA9100)),

    paleGold(Color(0xFFD6BF8A)),
    honeyGold(Color(0xFFFFC30B)),

    /**
     * The semicolon closes the entry list; an enum that declares members after its entries needs
     * it.
     */
    ;

    companion object {
        /**
         * Returns tea's colour on every call; as a companion member of a private enum it can be
         * called only from this file.
         */
        fun random(): Color = MyPalette.tea.color
    }
}

/**
 * Public top-level values, reachable across the package and from Java through MyPaletteKt, unlike
 * the enum entries above.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * Purple200 and Purple500 hold equal values, so either renders the same.
 */
val Purple200 = Color(0xFF0F9D58)
val Purple500 = Color(0xFF0F9D58)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

/**
 * The families MyColors reads (Quiz, then custom colours 2 to 7), each a hue of its own. Prime
 * is a middle tone that dark text (light theme) or light text (dark theme) reads on; each on*
 * colour is readable on the colour it names.
 */
val light_Quiz = Color(0xFF3E9B4F)
/**
 * Every light_on* value in the seven families is this same colour, and every dark_on* value shares
 * dark_onQuiz's; each is still a separate literal, so changing one leaves the rest as they are.
 */
val light_onQuiz = Color(0xFF1B1B1B)
val light_QuizContainer = Color(0xFFD6F5DA)
val light_onQuizContainer = Color(0xFF0B3814)
val dark_Quiz = Color(0xFF2A6F37)
val dark_onQuiz = Color(0xFFF5F5F5)
val dark_QuizContainer = Color(0xFF1E4D27)
/**
 * Equals light_QuizContainer, and each family repeats this pairing: its dark onContainer takes the
 * light container's value.
 */
val dark_onQuizContainer = Color(0xFFD6F5DA)

/**
 * Each family block keeps the eight names MyColors reads by name, in its getters and, for all but
 * the on values, in its flat lists; renaming one here breaks both places.
 */
val light_CustomColor2 = Color(0xFF4A7FD0)
val light_onCustomColor2 = Color(0xFF1B1B1B)
val light_CustomColor2Container = Color(0xFFD9E5FA)
val light_onCustomColor2Container = Color(0xFF0E2A55)
val dark_CustomColor2 = Color(0xFF2F5FA8)
val dark_onCustomColor2 = Color(0xFFF5F5F5)
val dark_CustomColor2Container = Color(0xFF1F3C6B)
val dark_onCustomColor2Container = Color(0xFFD9E5FA)

val light_CustomColor3 = Color(0xFFE0534A)
val light_onCustomColor3 = Color(0xFF1B1B1B)
val light_CustomColor3Container = Color(0xFFFADBD8)
val light_onCustomColor3Container = Color(0xFF4A100C)
val dark_CustomColor3 = Color(0xFFB03A33)
val dark_onCustomColor3 = Color(0xFFF5F5F5)
val dark_CustomColor3Container = Color(0xFF6E211C)
val dark_onCustomColor3Container = Color(0xFFFADBD8)

val light_CustomColor4 = Color(0xFF9A6AD6)
val light_onCustomColor4 = Color(0xFF1B1B1B)
val light_CustomColor4Container = Color(0xFFEADDFB)
val light_onCustomColor4Container = Color(0xFF2C1254)
val dark_CustomColor4 = Color(0xFF7446AE)
val dark_onCustomColor4 = Color(0xFFF5F5F5)
val dark_CustomColor4Container = Color(0xFF4A2C72)
val dark_onCustomColor4Container = Color(0xFFEADDFB)

val light_CustomColor5 = Color(0xFFC9781E)
val light_onCustomColor5 = Color(0xFF1B1B1B)
val light_CustomColor5Container = Color(0xFFFBE5CC)
val light_onCustomColor5Container = Color(0xFF3D2200)
val dark_CustomColor5 = Color(0xFF9A5A12)
val dark_onCustomColor5 = Color(0xFFF5F5F5)
val dark_CustomColor5Container = Color(0xFF5C3708)
val dark_onCustomColor5Container = Color(0xFFFBE5CC)

val light_CustomColor6 = Color(0xFF1E9A94)
val light_onCustomColor6 = Color(0xFF1B1B1B)
val light_CustomColor6Container = Color(0xFFD0F2EF)
val light_onCustomColor6Container = Color(0xFF00332F)
val dark_CustomColor6 = Color(0xFF14736E)
val dark_onCustomColor6 = Color(0xFFF5F5F5)
val dark_CustomColor6Container = Color(0xFF0E4A46)
val dark_onCustomColor6Container = Color(0xFFD0F2EF)

val light_CustomColor7 = Color(0xFFD9579A)
val light_onCustomColor7 = Color(0xFF1B1B1B)
val light_CustomColor7Container = Color(0xFFFADCEB)
val light_onCustomColor7Container = Color(0xFF46102D)
val dark_CustomColor7 = Color(0xFFA83D74)
val dark_onCustomColor7 = Color(0xFFF5F5F5)
val dark_CustomColor7Container = Color(0xFF6A2549)
/**
 * Feeds darkOnContainer at index 6 and cc7.onContainer.dark.
 */
val dark_onCustomColor7Container = Color(0xFFFADCEB)
