/*
 * Exposes the view model's backward step as a lambda taking that model.
 */
package com.talvarex.banana01.views

import com.talvarex.banana01.viewmodel.ToneViewModel

val backwardClick = { myViewModel: ToneViewModel -> myViewModel.backward() }
