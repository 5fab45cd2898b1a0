/*
 * Gives typed access to the toggle settings list item, a LinearLayout root holding a SwitchButton
 * and its title text. An instance is built by inflate, then bind, then the private constructor.
 * bind checks the switch first and the title second, so both fields are non-null on any returned
 * instance.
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

import com.taptap.sdk.components.androidx.toggle.SwitchButton;
import com.taptap.sdk.relation.R;

public final class ComTaptapSdkFriendsSettingsToggleListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library SwitchButton, so the view under switch_toggle must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchButton switchToggle;

  @NonNull
  public final TextView tvToggleTitle;

  private ComTaptapSdkFriendsSettingsToggleListitemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton switchToggle, @NonNull TextView tvToggleTitle) {
    this.rootView = rootView;
    this.switchToggle = switchToggle;
    this.tvToggleTitle = tvToggleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsToggleListitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsToggleListitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.com_taptap_sdk_friends_settings_toggle_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsToggleListitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The switch is looked up before the title, so when both are absent the exception reports
      // switch_toggle.
      id = R.id.switch_toggle;
      SwitchButton switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.tv_toggle_title;
      TextView tvToggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleTitle == null) {
        break missingId;
      }

      return new ComTaptapSdkFriendsSettingsToggleListitemBinding((LinearLayout) rootView,
          switchToggle, tvToggleTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
