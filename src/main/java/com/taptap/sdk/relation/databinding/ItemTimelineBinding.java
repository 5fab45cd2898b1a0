/*
 * Binds the timeline item layout to its ConstraintLayout root and its one required
 * MessageTimelineView child. inflate builds the tree from the layout resource and hands it to
 * bind, which does the lookup and fails at once if the child is absent, so a returned binding
 * always carries both views.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.message.view.MessageTimelineView;

public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageTimelineView itemTimelineView;

  private ItemTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageTimelineView itemTimelineView) {
    this.rootView = rootView;
    this.itemTimelineView = itemTimelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes a null parent and false, so the root gets no parent-derived
    // layout params and stays detached until the caller adds it.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.item_timeline_view;
      MessageTimelineView itemTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (itemTimelineView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemTimelineBinding((ConstraintLayout) rootView, itemTimelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
