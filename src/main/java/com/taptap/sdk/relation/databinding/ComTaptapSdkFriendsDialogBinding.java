/*
 * Typed holder for the friends dialog layout: a LinearLayout root containing a close-button image,
 * a header LinearLayout and a title text view. inflate builds the views, and bind resolves the
 * three children by id. The holder is built only if all three are found.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ComTaptapSdkFriendsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView tvFriendRequestTitle;

  private ComTaptapSdkFriendsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout layoutHeader,
      @NonNull TextView tvFriendRequestTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutHeader = layoutHeader;
    this.tvFriendRequestTitle = tvFriendRequestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComTaptapSdkFriendsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComTaptapSdkFriendsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching and then added explicitly, so bind
    // gets the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.com_taptap_sdk_friends_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComTaptapSdkFriendsDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run close button, header, then title; the first null breaks out with id set to that
    // child, skipping the constructor.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_friend_request_title;
      TextView tvFriendRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRequestTitle == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a LinearLayout throws ClassCastException even
      // when every child exists.
      return new ComTaptapSdkFriendsDialogBinding((LinearLayout) rootView, btnClose, layoutHeader,
          tvFriendRequestTitle);
    }
    // The resource name becomes the NullPointerException message, e.g. one ending in
    // id/layout_header when the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
