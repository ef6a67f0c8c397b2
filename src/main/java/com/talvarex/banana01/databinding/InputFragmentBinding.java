/*
 * Holds typed references to the views of a layout rooted in a ConstraintLayout: two floating
 * action buttons, a TabLayout and a ViewPager2. Both inflate overloads inflate the layout
 * detached, optionally add it to a parent, then call bind, which checks each child id in order and
 * throws naming the first missing one. The root is exposed twice, through getRoot and through
 * frameLayout3.
 */
package com.talvarex.banana01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.talvarex.banana01.R;

public final class InputFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final FloatingActionButton inputAddFab;

  @NonNull
  public final FloatingActionButton inputRemoveFab;

  @NonNull
  public final TabLayout inputTab;

  @NonNull
  public final ViewPager2 viewPager2;

  private InputFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout3, @NonNull FloatingActionButton inputAddFab,
      @NonNull FloatingActionButton inputRemoveFab, @NonNull TabLayout inputTab,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.inputAddFab = inputAddFab;
    this.inputRemoveFab = inputRemoveFab;
    this.inputTab = inputTab;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent can only lend layout params, and adding to it happens
    // in the next step only when attachToParent is true.
    View root = inflater.inflate(R.layout.input_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    missingId: {
      // frameLayout3 is the root itself rather than a child found by id, so it has no null check;
      // the cast throws ClassCastException at once if the view passed in is not a
      // ConstraintLayout.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.input_add_fab;
      FloatingActionButton inputAddFab = rootView.findViewById(id);
      if (inputAddFab == null) {
        break missingId;
      }

      id = R.id.input_remove_fab;
      FloatingActionButton inputRemoveFab = rootView.findViewById(id);
      if (inputRemoveFab == null) {
        break missingId;
      }

      id = R.id.input_tab;
      TabLayout inputTab = rootView.findViewById(id);
      if (inputTab == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView and frameLayout3 are the same object passed twice, so getRoot and frameLayout3
      // always refer to one view.
      return new InputFragmentBinding((ConstraintLayout) rootView, frameLayout3, inputAddFab,
          inputRemoveFab, inputTab, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
