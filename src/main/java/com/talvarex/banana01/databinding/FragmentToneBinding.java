/*
 * Binds the tone layout, whose only looked-up child is a ViewPager2 with the id viewpager. inflate
 * inflates R.layout.fragment_tone and passes the root to bind, which throws NullPointerException
 * naming that id if the pager is absent. The root must be a LinearLayout, because bind casts it.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talvarex.banana01.R;

public final class FragmentToneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentToneBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; this is the same as calling the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tone, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There is only one lookup, so the label's sole purpose is to skip the return when the pager
    // is missing.
    missingId: {
      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when viewpager was found; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentToneBinding((LinearLayout) rootView, viewpager);
    }
    // With a single lookup, id at this point is always R.id.viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
