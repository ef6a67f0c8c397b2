/*
 * Models the parts of a syllable (consonant, medial, rhyme, tone) plus a Del key as Parcelable
 * values, each converting between a pinyin spelling, a single zhuyin character and a raw sound
 * resource. MpsData.pronounce turns a database row into these parts through the fromZyPy lookups.
 * The companion object holds one shared instance per spelling. Those instances are what the resId
 * lookups and the keyboard and group lists compare against, because equality is identity. Each
 * subclass parcels exactly one value, and its CREATOR reads that value back into a new instance.
 */
package com.talvarex.banana01.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.talvarex.banana01.R
import com.talvarex.banana01.database.MpsData

private const val TAG = "MpsSealed"

/**
 * priority and char (as charOpt) come straight from the row.
 */
fun MpsData.pronounce():Pronounciation{
    // Tone(tone) always builds a fresh Tone. The other three parts come back as the companion's
    // shared instance, or as null (logged) when the row's spelling matches none of the cases, such
    // as an empty medial.
    return Pronounciation(
        Mps.Tone(tone),
        Mps.Consonant.fromZyPy(consonant),
        Mps.Medial.fromZyPy(medial),
        Mps.Rhyme.fromZyPy(rhyme),
        priority = priority,
        charOpt = char,
    )
}

/**
 * Each subclass writes a single String or Int in writeToParcel, and its CREATOR reads exactly that
 * back, so the two must change together.
 */
sealed class Mps : Parcelable {

	/**
	 * The single-character spelling of this part; most subclasses throw on a spelling they do not
	 * list rather than returning a fallback.
	 */
	abstract val zhuyin1: String
	abstract val resId: Int
	/**
	 * Non-null only for Tone, where it is the tone number.
	 */
	abstract val asInt: Int?
	abstract val doesRead: Boolean
	abstract val pinyin: String

	/**
	 * Equality is left as identity, so two Consonant("b") values are unequal. resId therefore
	 * looks up the companion object's instance for py before matching.
	 */
	override fun equals(other: Any?): Boolean {
		return super.equals(other)
	}

	/**
	 * Instances built here directly or by the CREATOR are distinct from the companion's b, p, and
	 * so on, so identity checks against those fail unless they first go through fromZyPy.
	 */
	class Consonant(val py: String) : Mps() {
		/**
		 * An unlisted py throws an Exception carrying py, so reading this on a Consonant built
		 * from unchecked text can crash.
		 */
		override val zhuyin1: String
			get() =
				when (py) {
					"b" -> "\u3105"
					"p" -> "\u3106"
					"m" -> "\u3107"
					"f" -> "\u3108"
					"d" -> "\u3109"
					"t" -> "\u310a"
					"n" -> "\u310b"
					"l" -> "\u310c"
					"g" -> "\u310d"
					"k" -> "\u310e"
					"h" -> "\u310f"
					"j" -> "\u3110"
					"q" -> "\u3111"
					"x" -> "\u3112"
					"zh" -> "\u3113"
					"ch" -> "\u3114"
					"sh" -> "\u3115"
					"r" -> "\u3116"
					"z" -> "\u3117"
					"c" -> "\u3118"
					"s" -> "\u3119"
					else -> throw Exception(py)
				}

		override val resId: Int get() {
			// Example: a Consonant("zh") rebuilt from a Parcel is a new object, fromZyPy("zh")
			// yields the shared zh, and the result is R.raw.zh; an unknown py gives null and falls
			// through to R.raw.b.
			return when (fromZyPy(py)) {
				b -> R.raw.b
				p -> R.raw.p
				m -> R.raw.m
				f -> R.raw.f
				d -> R.raw.d
				t -> R.raw.t
				n -> R.raw.n
				l -> R.raw.l
				g -> R.raw.g
				k -> R.raw.k
				h -> R.raw.h
				j -> R.raw.j
				q -> R.raw.q
				x -> R.raw.x
				zh -> R.raw.zh
				ch -> R.raw.ch
				sh -> R.raw.sh
				r -> R.raw.r
				z -> R.raw.z
				c -> R.raw.c
				s -> R.raw.s
				else -> R.raw.b
			}
		}
		override val asInt: Int? = null
		override val doesRead: Boolean = true
		/**
		 * Captured once at construction, unlike Medial and Rhyme, whose pinyin reads py on every
		 * access.
		 */
		override val pinyin: String = py

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(py)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			// accepts either the pinyin or the zhuyin spelling
			fun fromZyPy(either: String?): Mps? {
				return when (either) {
					"b", "\u3105" -> b
					"p", "\u3106" -> p
					"m", "\u3107" -> m
					"f", "\u3108" -> f
					"d", "\u3109" -> d
					"t", "\u310a" -> t
					"n", "\u310b" -> n
					"l", "\u310c" -> l
					"g", "\u310d" -> g
					"k", "\u310e" -> k
					"h", "\u310f" -> h
					"j", "\u3110" -> j
					"q", "\u3111" -> q
					"x", "\u3112" -> x
					"zh", "\u3113" -> zh
					"ch", "\u3114" -> ch
					"sh", "\u3115" -> sh
					"r", "\u3116" -> r
					"z", "\u3117" -> z
					"c", "\u3118" -> c
					"s", "\u3119" -> s
					else -> {
						// Null input returns null silently; only a non-null unmatched value is
						// logged before returning null.
						if (either != null) Log.d("MpsSealed", "65 conFromZys:: $either"); null
					}
				}
			}

			@JvmField
			val CREATOR: Parcelable.Creator<Consonant> = object : Parcelable.Creator<Consonant> {
				override fun createFromParcel(parcel: Parcel): Consonant {
					// Throws if the parcel holds a null string at this position.
					return Consonant(parcel.readString()!!)
				}

				override fun newArray(size: Int): Array<Consonant?> {
					return arrayOfNulls(size)
				}
			}
		}
	} // class Consonant

	/**
	 * py is a var, so reassigning it changes zhuyin1, resId and pinyin on later reads.
	 */
	class Medial(var py: String) : Mps() {
		override val zhuyin1: String
			get() = when (py) {
				"i" -> "\u3127"
				"u" -> "\u3128"
				"\u00fc" -> "\u3129"
				else -> throw Exception()
			}
		/**
		 * Goes through fromZyPy for the same identity reason as Consonant; an unknown py falls
		 * back to R.raw.i.
		 */
		override val resId: Int get() {
			return when (fromZyPy(py)) {
				i -> R.raw.i
				u -> R.raw.u
				yu -> R.raw.yu
				else -> R.raw.i
			}
		}
		override val asInt: Int? = null
		override val doesRead: Boolean = true
		override val pinyin: String get() = py
		override fun describeContents() = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(py)
		}

		companion object {
			/**
			 * Accepts either spelling for each of the three medials and returns the shared
			 * instance, or null when nothing matches.
			 */
			fun fromZyPy(either: String?): Mps? {
				return when (either) {
					"i", "\u3127" -> i
					"u", "\u3128" -> u
					"\u00fc", "\u3129" -> yu
					else -> {
						if (either != null) Log.d("MpsSealed", "88 MedFromZys:: $either")
						null
					}
				}
			}

			@JvmField
			val CREATOR: Parcelable.Creator<Medial> =
				object : Parcelable.Creator<Medial> {
					override fun createFromParcel(parcel: Parcel): Medial {
						return Medial(parcel.readString()!!)
					}

					override fun newArray(size: Int): Array<Medial?> {
						return arrayOfNulls(size)
					}
				}
		}

	}

	/**
	 * Like Medial, py is mutable and every derived property is recomputed from it on each read.
	 */
	class Rhyme(var py: String) : Mps() {
		override val zhuyin1: String
			get() = when (py) {
				"a" -> "\u311a"
				"o" -> "\u311b"
				"e" -> "\u311c"
				"eh" -> "\u311d"
				"ai" -> "\u311e"
				"ei" -> "\u311f"
				"ao" -> "\u3120"
				"ou" -> "\u3121"
				"an" -> "\u3122"
				"en" -> "\u3123"
				"ang" -> "\u3124"
				"ng" -> "\u3125"
				"er" -> "\u3126"
				else -> throw Exception(py)
		}

		override val resId: Int get() {
			return when (fromZyPy(py)) {
				a -> R.raw.a
				o -> R.raw.o
				e -> R.raw.e
				eh -> R.raw.eh
				ai -> R.raw.ai
				ei -> R.raw.ei
				ao -> R.raw.ao
				ou -> R.raw.ou
				an -> R.raw.an
				en -> R.raw.en
				ang -> R.raw.ang
				// The ng rhyme plays the R.raw.eng resource rather than one named ng.
				ng -> R.raw.eng
				er -> R.raw.er
				else -> R.raw.a
			}
		}
		override val asInt: Int? = null
		override val doesRead: Boolean = true
		override val pinyin: String get() = py
		override fun describeContents() = 0
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(py)
		}

		companion object {
			/**
			 * Returns one of the thirteen shared rhymes, or null (logged when non-null) for
			 * anything else.
			 */
			fun fromZyPy(either: String?): Mps? {
				return when (either) {
					"a", "\u311a" -> a
					"o", "\u311b" -> o
					"e", "\u311c" -> e
					"eh", "\u311d" -> eh
					"ai", "\u311e" -> ai
					"ei", "\u311f" -> ei
					"ao", "\u3120" -> ao
					"ou", "\u3121" -> ou
					"an", "\u3122" -> an
					"en", "\u3123" -> en
					"ang", "\u3124" -> ang
					"ng", "\u3125" -> ng
					"er", "\u3126" -> er
					else -> { if (either != null) Log.d("MpsSealed", "124 RhmFromZys:: $either"); null }
				}
			}

			@JvmField
			val CREATOR: Parcelable.Creator<Rhyme> =
			object : Parcelable.Creator<Rhyme> {
				override fun createFromParcel(parcel: Parcel): Rhyme {
					return Rhyme(parcel.readString()!!)
				}

				override fun newArray(size: Int): Array<Rhyme?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Holds the tone number, which zhuyin1 expects in the range 1 to 5; any other value makes
	 * zhuyin1 throw.
	 */
	class Tone(var t4: Int) : Mps() {
		override val zhuyin1: String
			get() = when (t4) {
				// Tone 1 maps to an empty string, so it adds no visible character.
				1 -> ""
				2 -> "\u02ca"
				3 -> "\u02c7"
				4 -> "\u02cb"
				5 -> "\u02d9"
				else -> throw Exception()
			}
		override val pinyin: String get() = t4.toString()
		override val asInt: Int? get() = t4

		/**
		 * Every tone shares this fixed resource and reports doesRead false.
		 */
		override val resId: Int = R.raw.eng
		override val doesRead: Boolean = false
		override fun describeContents() = 0
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(t4)
		}

		companion object {
			// the first tone has no mark, so it is never matched here
			fun fromZy(zy: String): Mps? {
				return when (zy) {
					"\u02ca" -> Tone(2)
					"\u02c7" -> Tone(3)
					"\u02cb" -> Tone(4)
					"\u02d9" -> Tone(5)
					else -> null
				}
			}

			@JvmField
			val CREATOR: Parcelable.Creator<Tone> =
				object : Parcelable.Creator<Tone> {
					override fun createFromParcel(parcel: Parcel): Tone {
						return Tone(parcel.readInt())
					}

					override fun newArray(size: Int): Array<Tone?> {
						return arrayOfNulls(size)
					}
				}
		}
	}

	/**
	 * A singleton, so identity equality behaves here as it would for value equality.
	 */
	object Del : Mps() {
		override val zhuyin1 = "\u2421"
		override val resId: Int = R.raw.eng
		override val asInt: Int? = null
		override val doesRead: Boolean = false
		override val pinyin: String = "del"
		override fun describeContents() = 0
		/**
		 * Writes a placeholder int so that Del, like every other subclass, occupies one value in
		 * the parcel.
		 */
		override fun writeToParcel(parcel: Parcel, i: Int) { parcel.writeInt(1) }

		@JvmField
		val CREATOR: Parcelable.Creator<Del> =
			object : Parcelable.Creator<Del> {
				override fun createFromParcel(parcel: Parcel): Del {
					// Reads and discards the placeholder to keep the parcel position in step, then
					// returns the singleton rather than a new object.
					parcel.readInt()
					return Del
				}

				override fun newArray(size: Int): Array<Del?> {
					return arrayOfNulls(size)
				}
			}
	}

	/**
	 * These shared instances are the only values that the resId lookups and the lists below can
	 * match, since equality is identity.
	 */
	companion object {
		val b = Consonant("b")
		val p = Consonant("p")
		val m = Consonant("m")
		val f = Consonant("f")
		val d = Consonant("d")
		val t = Consonant("t")
		val n = Consonant("n")
		val l = Consonant("l")
		val g = Consonant("g")
		val k = Consonant("k")
		val h = Consonant("h")
		val j = Consonant("j")
		val q = Consonant("q")
		val x = Consonant("x")
		val zh = Consonant("zh")
		val ch = Consonant("ch")
		val sh = Consonant("sh")
		val r = Consonant("r")
		val z = Consonant("z")
		val c = Consonant("c")
		val s = Consonant("s")

		val i = Medial("i")
		val u = Medial("u")
		val yu = Medial("\u00fc")

		val a = Rhyme("a")
		val o = Rhyme("o")
		val e = Rhyme("e")
		val eh = Rhyme("eh")
		val ai = Rhyme("ai")
		val ei = Rhyme("ei")
		val ao = Rhyme("ao")
		val ou = Rhyme("ou")
		val an = Rhyme("an")
		val en = Rhyme("en")
		val ang = Rhyme("ang")
		val ng = Rhyme("ng")
		val er = Rhyme("er")

		val t1 = Tone(1)
		val t2 = Tone(2)
		val t3 = Tone(3)
		val t4 = Tone(4)
		val t5 = Tone(5)

		/**
		 * Groups of related parts; listOfLists orders these eleven groups so their concatenation
		 * equals zyList.
		 */
		val bpmf: List<Mps> = listOf(b, p, m, f)
		val dtnl: List<Mps> = listOf(d, t, n, l)
		val gkh: List<Mps> = listOf(g, k, h)
		val jqx: List<Mps> = listOf(j, q, x)
		val zhChShR: List<Mps> =
			listOf(zh, ch, sh, r)
		val zcs: List<Mps> = listOf(z, c, s)
		val iuyu: List<Mps> = listOf(i, u, yu)
		val aoeEh: List<Mps> = listOf(a, o, e, eh)
		val aiEiAoOu: List<Mps> = listOf(ai, ei, ao, ou)
		val anEnAngNg: List<Mps> = listOf(an, en, ang, ng)
		val listOfEr: List<Mps> = listOf(er)

		/**
		 * Holds 43 entries. Each of the five tones and Del sits among the letters at a fixed
		 * position, so code that reads this list by index depends on this order.
		 */
		val zyKeyboard: List<Mps> = listOf(
			b, p, m, f,
			d, t, n, l, t3,
			g, k, h, t4,
			j, q, x, zh, ch,
			sh, r, t2,
			z, c, s, t5,
			i, u, yu,
			a, o, e, eh, ai, ei, ao, ou,
			an, en, ang, ng, t1, Del, er
		)

		/**
		 * Concatenated in order, these groups give the same 37 entries, in the same order, as
		 * zyList.
		 */
		val listOfLists: List<List<Mps>> =
			listOf(bpmf, dtnl, gkh, jqx, zhChShR, zcs, iuyu, aoeEh, aiEiAoOu, anEnAngNg, listOfEr)

		// same as zyKeyboard without the tones and Del
		val zyList: List<Mps> = listOf(
			b, p, m, f,
			d, t, n, l,
			g, k, h,
			j, q, x, zh, ch,
			sh, r,
			z, c, s,
			i, u, yu,
			a, o, e, eh, ai, ei, ao, ou,
			an, en, ang, ng, er
		)
	}
} // sealed class Mps
