/*
 * A Fragment that only inflates the listen item layout through its view binding and returns the
 * root; binding stays uninitialized until onCreateView runs.
 */
package com.talvarex.banana01.ui.listen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talvarex.banana01.databinding.FragmentListenItemBinding

class ListenItem : Fragment() {

    companion object {
        const val LOG_TAG = "listenItemFrag"
    }

    private lateinit var binding: FragmentListenItemBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentListenItemBinding.inflate(inflater)
        return binding.root
    }

}
