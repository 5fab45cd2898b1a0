/*
 * View binding for activity_user_profile: inflate builds the layout with no parent and wraps its
 * FrameLayout root, finding the fragment container and both close buttons once.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taptap.sdk.profile.androidx.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout profileFragmentContainer;

  @NonNull
  public final ImageView profileLandscapeClose;

  @NonNull
  public final ImageView profilePortraitClose;

  private ActivityUserProfileBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    profileFragmentContainer = rootView.findViewById(R.id.profile_fragment_container);
    profileLandscapeClose = rootView.findViewById(R.id.profile_landscape_close);
    profilePortraitClose = rootView.findViewById(R.id.profile_portrait_close);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root, LayoutInflater drops the root's layout_ attributes. The cast requires the
    // layout's root to be a FrameLayout.
    return new ActivityUserProfileBinding((FrameLayout) inflater.inflate(R.layout.activity_user_profile, null, false));
  }
}
