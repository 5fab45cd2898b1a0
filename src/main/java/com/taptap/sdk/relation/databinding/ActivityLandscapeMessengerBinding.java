/*
 * Typed holder for the landscape messenger layout: a ConstraintLayout root and one FrameLayout
 * container child. inflate creates the views, and bind finds the container, throwing if the layout
 * lacks it.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ActivityLandscapeMessengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout landscapeFragmentContainer;

  private ActivityLandscapeMessengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout landscapeFragmentContainer) {
    this.rootView = rootView;
    this.landscapeFragmentContainer = landscapeFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandscapeMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandscapeMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is manual so that bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_landscape_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandscapeMessengerBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block; a missing container throws
    // immediately with its resource name in the message.
    int id = R.id.landscape_fragment_container;
    FrameLayout landscapeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (landscapeFragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is thrown.
    return new ActivityLandscapeMessengerBinding((ConstraintLayout) rootView,
        landscapeFragmentContainer);
  }
}
