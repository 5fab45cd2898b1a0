/*
 * Holds typed references to the root ConstraintLayout and five child views of the landscape dialog
 * layout. inflate turns the layout into views and hands the root to bind. bind looks each child up
 * by id and either builds the holder or throws, naming the first absent id. Callers then reach the
 * views through the public fields and getRoot.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ActivityLandscapeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout landscapeDialogContainer;

  @NonNull
  public final AppCompatImageView userProfileTipsArrow;

  @NonNull
  public final TextView userProfileTipsConfirm;

  @NonNull
  public final ConstraintLayout userProfileTipsContainer;

  @NonNull
  public final TextView userProfileTipsText;

  private ActivityLandscapeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout landscapeDialogContainer,
      @NonNull AppCompatImageView userProfileTipsArrow,
      @NonNull TextView userProfileTipsConfirm,
      @NonNull ConstraintLayout userProfileTipsContainer, @NonNull TextView userProfileTipsText) {
    this.rootView = rootView;
    this.landscapeDialogContainer = landscapeDialogContainer;
    this.userProfileTipsArrow = userProfileTipsArrow;
    this.userProfileTipsConfirm = userProfileTipsConfirm;
    this.userProfileTipsContainer = userProfileTipsContainer;
    this.userProfileTipsText = userProfileTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandscapeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandscapeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are created for it. Attachment is
    // done separately because inflating with attach true would return the parent instead of the
    // inflated root, which bind needs.
    View root = inflater.inflate(R.layout.activity_landscape_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandscapeDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the constructor call and leaves id holding the
    // lookup that failed; the block can only end normally through its return.
    missingId: {
      id = R.id.landscape_dialog_container;
      FrameLayout landscapeDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDialogContainer == null) {
        break missingId;
      }

      id = R.id.user_profile_tips_arrow;
      AppCompatImageView userProfileTipsArrow = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTipsArrow == null) {
        break missingId;
      }

      id = R.id.user_profile_tips_confirm;
      TextView userProfileTipsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTipsConfirm == null) {
        break missingId;
      }

      id = R.id.user_profile_tips_container;
      ConstraintLayout userProfileTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTipsContainer == null) {
        break missingId;
      }

      id = R.id.user_profile_tips_text;
      TextView userProfileTipsText = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTipsText == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a view whose top level is not a ConstraintLayout
      // fails with ClassCastException after all five children are found.
      return new ActivityLandscapeDialogBinding((ConstraintLayout) rootView,
          landscapeDialogContainer, userProfileTipsArrow, userProfileTipsConfirm,
          userProfileTipsContainer, userProfileTipsText);
    }
    // getResourceName turns the id into its qualified name, e.g. a missing tips arrow gives a name
    // ending in id/user_profile_tips_arrow, which becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
