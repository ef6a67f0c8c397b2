/*
 * Provides a composable debug screen with six tabs, where each tab shows a different panel. The
 * selected index survives recreation through rememberSaveable. A when block maps that index to its
 * panel. Flows from PlumbingViewModel and QuizViewModel are collected as Compose state and passed
 * down with view-model method references. The billing callbacks are passed straight through to the
 * first panel.
 */
package com.talvarex.banana01.engineerscaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.talvarex.banana01.billing.BillingEntitleEng
import com.talvarex.banana01.engineerscaffold.noodles.InputNoodle
import com.talvarex.banana01.engineerscaffold.noodles.snackbarNoodle
import com.talvarex.banana01.viewmodel.AppViewModelProvider

@Composable
fun EngineerTabs(
  navigateBack: () -> Unit,
  onNavigationUp: () -> Unit,
  appState: com.talvarex.banana01.uiNia.NiaAppState,
  plumbingViewModel: PlumbingViewModel = viewModel(factory = AppViewModelProvider.factory),
  quizViewModel: com.talvarex.banana01.viewmodel.QuizViewModel = viewModel(factory = AppViewModelProvider.factory),
  peakOptCold: () -> Unit,
  eraseOtp: () -> Unit,
  queryIapHistory: () -> Unit,
){
  var dbState = plumbingViewModel.dbState.collectAsState()
  val progressData by quizViewModel.progressData.collectAsState()
  // The selection starts at 0, so the SubState tab shows first.
  var currentTabIndex by rememberSaveable { mutableStateOf(0) }
  // Title positions must line up with the when branches below. A new title with no matching branch
  // falls into the else case and shows nothing.
  val tabs = listOf("SubState", "Progress", "snackbar", "media","dbPlumb","input")
  // Kept as State objects and not unwrapped. DbPlumbCon receives the State itself and reads its
  // value there.
  var mpsTableCount0 = plumbingViewModel.mpsTableCount0.collectAsState()
  var b1LevelState = plumbingViewModel.b1LevelState.collectAsState()

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    TabRow(
      selectedTabIndex = currentTabIndex,
    ) {
      // The index from forEachIndexed becomes the selection. Tapping "dbPlumb", for example, sets
      // currentTabIndex to 4.
      tabs.forEachIndexed { index, title ->
        Tab(
          selected = currentTabIndex == index,
          onClick = { currentTabIndex = index },
        ) {Text(title)}
      }
    }

    // 根据选中的Tab显示不同内容
    when (currentTabIndex) {
      0 -> BillingEntitleEng(appState,peakOptCold,eraseOtp,queryIapHistory)
      // Method references let the panel call the view model directly, with no lambdas written
      // here.
      1 -> ProgressCon(
        progressData,
        plumbingViewModel::insertProgress,
        plumbingViewModel::eraseProgress,
        plumbingViewModel::upgradeProgress
      )
      2 -> snackbarNoodle()
      3 -> MediaCon()
      // dbState is unwrapped with .value at this call, unlike the two State objects passed as
      // named arguments.
      4 -> DbPlumbCon(
        dbState.value,
        plumbingViewModel::pronounciationDataPump,
        plumbingViewModel::eraseMps,
        mpsTableCount0 = mpsTableCount0,
        b1Insert00 = plumbingViewModel::insertB1LevelState00,
        b1Insert11 = plumbingViewModel::insertB1LevelState11,
        b1Insert38 = plumbingViewModel::insertB1LevelState38,
        b1Delete00 = plumbingViewModel::deleteB1LevelState00,
        queryB1LevelState = plumbingViewModel::getB1LevelState,
        b1LevelState = b1LevelState,
      )
      5 -> InputNoodle()
      else -> {}
    }

  }

}
