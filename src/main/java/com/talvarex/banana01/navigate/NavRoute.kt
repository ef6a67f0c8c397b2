/*
 * Defines the fixed set of navigation destinations, each pairing a route string with a title
 * string resource and an icon drawable resource. The sealed class's objects are its only
 * instances. fromRoute turns a route string back into one of them by comparing it with each
 * object's route, so route strings must stay distinct for the lookup to be unambiguous.
 */
package com.talvarex.banana01.navigate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talvarex.banana01.R

const val BPMF_GRAPH_ROUTE = "every"
const val DULL_GRAPH_ROUTE = "DULL"
const val ENGINEER_SCAFFOLD_ROUTE = "Engineer Scaffold"
const val LANDING_GRAPH_ROUTE = "land"
const val LISTEN_GRAPH_ROUTE = "listen"
const val MPS_ARGUMENT_KEY = "mps"
const val MYTEXT_GRAPH_ROUTE = "myText"
const val PHRASE_GRAPH_ROUTE = "phrase"
const val PINYIN_GRAPH_ROUTE = "pinyin"
const val PURCHASE_GRAPH_ROUTE = "purchase"
const val QUIZ_GRAPH_ROUTE = "zhuyin"
const val SENTENCE_GRAPH_ROUTE = "sentence"
const val TONE4_GRAPH_ROUTE = "tone4"
const val WRITE_GRAPH_ROUTE = "write"

/**
 * Title and icon default to the app name and the bubble-chart icon when a destination passes only
 * its route, as Landing and EnglineerScaffold do.
 */
sealed class NavRoute(
	val route: String,
	@StringRes val titleRes: Int = R.string.app_name,
	@DrawableRes val painterRes: Int = R.drawable.ic_baseline_bubble_chart_64
) {
	companion object {
		// Unknown or missing routes fall back to the landing screen.
		fun fromRoute(routeOpt: String?): NavRoute =
			when (routeOpt) {
				// The match is exact and case-sensitive. dull and sentence have no branch here, so
				// "DULL" or "sentence" resolves to Landing.
				quizZy.route -> quizZy
				bpmf.route -> bpmf
				listen.route -> listen
				tone4.route -> tone4
				write.route -> write
				phrase.route -> phrase
				myText.route -> myText
				purhcase.route -> purhcase
				EnglineerScaffold.route -> EnglineerScaffold
				else -> Landing
			}
	}

	object Landing : NavRoute(LANDING_GRAPH_ROUTE)
	object quizZy : NavRoute(QUIZ_GRAPH_ROUTE, R.string.title_quiz_zy, R.drawable.baseline_fort_24)
	object bpmf : NavRoute(BPMF_GRAPH_ROUTE, R.string.pod_title_bpmf, R.drawable.baseline_grain_24)

	object dull : NavRoute(DULL_GRAPH_ROUTE, R.string.dull)

	object listen : NavRoute(
		LISTEN_GRAPH_ROUTE,
		R.string.pod_title_listen,
		R.drawable.baseline_ads_click_24
	)

	object tone4 :
		NavRoute(TONE4_GRAPH_ROUTE, R.string.pod_title_tone, R.drawable.baseline_dashboard_24)

	object write : NavRoute(WRITE_GRAPH_ROUTE, R.string.title_write)
	object sentence : NavRoute(SENTENCE_GRAPH_ROUTE, R.string.title_sentence)
	object phrase : NavRoute(PHRASE_GRAPH_ROUTE, R.string.title_phrase)
	object myText : NavRoute(MYTEXT_GRAPH_ROUTE, R.string.my_text, R.drawable.baseline_input_24)
	object EnglineerScaffold : NavRoute(ENGINEER_SCAFFOLD_ROUTE)
	object purhcase : NavRoute(PURCHASE_GRAPH_ROUTE, R.string.pod_title_purchase)
}
