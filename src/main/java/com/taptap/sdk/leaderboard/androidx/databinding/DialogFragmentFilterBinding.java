/*
 * Inflates dialog_fragment_filter and holds its root and its two lists, looked up by id once in
 * the constructor.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taptap.sdk.leaderboard.androidx.R;

/** The views of dialog_fragment_filter: the groups on the left, their leaderboards on the right. */
public final class DialogFragmentFilterBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView rvLeftCategories;
  public final RecyclerView rvRightItems;

  private DialogFragmentFilterBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.rvLeftCategories = rootView.findViewById(R.id.rvLeftCategories);
    this.rvRightItems = rootView.findViewById(R.id.rvRightItems);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached, then added only on request.
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, or this cast throws.
    return new DialogFragmentFilterBinding((LinearLayout) root);
  }
}
