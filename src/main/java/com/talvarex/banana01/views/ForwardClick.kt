/*
 * Exposes the view model's forward step as a lambda taking that model.
 */
package com.talvarex.banana01.views

import com.talvarex.banana01.viewmodel.ToneViewModel

val forwardClick = { myViewModel: ToneViewModel -> myViewModel.forward() }
