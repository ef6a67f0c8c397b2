/*
 * Wraps a callback so a list item can report the FunPod that was tapped.
 */
package com.talvarex.banana01.ui.main

import com.talvarex.banana01.models.FunPod

class FunPodListener(val clickListener: ((FunPod)->Unit)){
    fun onClick(funPod: FunPod){
        clickListener.invoke(funPod)
    }
}
