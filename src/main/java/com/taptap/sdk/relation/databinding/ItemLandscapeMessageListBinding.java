/*
 * Wraps the root of R.layout.item_landscape_message_list for typed access. It exposes no child
 * views, so bind only checks and casts the root. Both inflate overloads end in bind.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taptap.sdk.relation.R;

public final class ItemLandscapeMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemLandscapeMessageListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandscapeMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandscapeMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_landscape_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandscapeMessageListBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check here; a null root throws with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemLandscapeMessageListBinding((ConstraintLayout) rootView);
  }
}
