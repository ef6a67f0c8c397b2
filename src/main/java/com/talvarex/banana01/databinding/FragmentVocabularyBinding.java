/*
 * Holds typed references to the fragment_vocabulary layout's LinearLayout root, a progress bar, a
 * tab layout and a ViewPager2, each resolved once by bind. Both inflate overloads inflate the
 * layout and hand the root to bind, which either returns a complete binding or throws an exception
 * naming the first absent id.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvarex.banana01.R;

public final class FragmentVocabularyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar vocProgressBar;

  @NonNull
  public final TabLayout wordTab;

  @NonNull
  public final ViewPager2 wordViewpager;

  private FragmentVocabularyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar vocProgressBar, @NonNull TabLayout wordTab,
      @NonNull ViewPager2 wordViewpager) {
    this.rootView = rootView;
    this.vocProgressBar = vocProgressBar;
    this.wordTab = wordTab;
    this.wordViewpager = wordViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabularyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order progress bar, tab, pager. The first null result stops the rest, and
    // its id is reported after the block.
    missingId: {
      id = R.id.voc_progress_bar;
      ProgressBar vocProgressBar = rootView.findViewById(id);
      if (vocProgressBar == null) {
        break missingId;
      }

      id = R.id.word_tab;
      TabLayout wordTab = rootView.findViewById(id);
      if (wordTab == null) {
        break missingId;
      }

      id = R.id.word_viewpager;
      ViewPager2 wordViewpager = rootView.findViewById(id);
      if (wordViewpager == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // rather than the missing-view error.
      return new FragmentVocabularyBinding((LinearLayout) rootView, vocProgressBar, wordTab,
          wordViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
