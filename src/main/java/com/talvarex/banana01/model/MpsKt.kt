package com.talvarex.banana01.model

import com.talvarex.banana01.database.MpsData

private const val TAG = "MpsSealed"

/**
 * priority and char (as charOpt) come straight from the row.
 */
fun MpsData.pronounce():Pronounciation{
    return Pronounciation(
        Mps.Tone(tone),
        Mps.Consonant.fromZyPy(consonant),
        Mps.Medial.fromZyPy(medial),
        Mps.Rhyme.fromZyPy(rhyme),
        priority = priority,
        charOpt = char,
    )
}
