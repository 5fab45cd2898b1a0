/*
 * Binds the landscape chat content layout: a ConstraintLayout root around a
 * RefreshLoadRecyclerView. inflate produces the view tree from the layout resource and passes its
 * root to bind. bind finds the list by id and either wraps both views or throws, naming the absent
 * one.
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
import com.taptap.sdk.relation.internal.ui.widgets.RefreshLoadRecyclerView;

public final class LayoutLandscapeChatContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this custom list type, so the layout must hold a
   * RefreshLoadRecyclerView or a subclass of it under this id.
   */
  @NonNull
  public final RefreshLoadRecyclerView landscapeChatContentRv;

  private LayoutLandscapeChatContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshLoadRecyclerView landscapeChatContentRv) {
    this.rootView = rootView;
    this.landscapeChatContentRv = landscapeChatContentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandscapeChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root without parent-derived layout params; the
    // caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_landscape_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeChatContentBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.landscape_chat_content_rv;
      RefreshLoadRecyclerView landscapeChatContentRv = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatContentRv == null) {
        break missingId;
      }

      return new LayoutLandscapeChatContentBinding((ConstraintLayout) rootView,
          landscapeChatContentRv);
    }
    // Only reached by breaking out of the block above, when the list lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
