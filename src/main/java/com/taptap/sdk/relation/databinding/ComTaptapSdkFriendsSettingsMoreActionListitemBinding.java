/*
 * Typed holder for one row of the friends settings more-action list: a LinearLayout root and its
 * button text view, found by id when binding.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ComTaptapSdkFriendsSettingsMoreActionListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvButtonText;

  private ComTaptapSdkFriendsSettingsMoreActionListitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvButtonText) {
    this.rootView = rootView;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsMoreActionListitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsMoreActionListitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are derived from parent, yet the row is attached only through addView when
    // attachToParent is true, so bind receives the row itself.
    View root = inflater.inflate(R.layout.com_taptap_sdk_friends_settings_more_action_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsMoreActionListitemBinding bind(@NonNull View rootView) {
    // A single required child needs no labeled block: if the text view is absent, the exception
    // message carries its resource name, ending in id/tv_button_text.
    int id = R.id.tv_button_text;
    TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
    if (tvButtonText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root cast requires a LinearLayout; any other root type throws ClassCastException.
    return new ComTaptapSdkFriendsSettingsMoreActionListitemBinding((LinearLayout) rootView,
        tvButtonText);
  }
}
