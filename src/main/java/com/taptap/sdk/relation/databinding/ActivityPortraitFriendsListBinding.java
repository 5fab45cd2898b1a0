/*
 * Typed holder for the portrait friends-list layout. Its root FrameLayout is itself the fragment
 * container, so binding needs no child lookups.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taptap.sdk.relation.R;

public final class ActivityPortraitFriendsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout portraitMessengerFragmentContainer;

  private ActivityPortraitFriendsListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout portraitMessengerFragmentContainer) {
    this.rootView = rootView;
    this.portraitMessengerFragmentContainer = portraitMessengerFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_portrait_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitFriendsListBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the missing-view error of the other bindings: with no
    // children to find, a null root is the only failure reported by message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and rootView end up as the same object, so code using
    // portraitMessengerFragmentContainer and getRoot touches one view. A root that is not a
    // FrameLayout fails here with ClassCastException.
    FrameLayout portraitMessengerFragmentContainer = (FrameLayout) rootView;

    return new ActivityPortraitFriendsListBinding((FrameLayout) rootView,
        portraitMessengerFragmentContainer);
  }
}
