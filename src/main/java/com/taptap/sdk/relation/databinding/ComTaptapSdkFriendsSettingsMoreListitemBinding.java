/*
 * Holds typed references to the root LinearLayout and the icon, action and label views of the
 * more-options settings list item. Callers either inflate the layout, and both inflate overloads
 * end in bind, or pass an existing view straight to bind. bind finds each child by id and throws
 * before any instance is built if one is absent, so every field is non-null once a binding exists.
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

public final class ComTaptapSdkFriendsSettingsMoreListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivButtonIcon;

  @NonNull
  public final TextView tvButtonAction;

  @NonNull
  public final TextView tvButtonText;

  /**
   * Private, so instances come only from bind and only after all three lookups have succeeded.
   */
  private ComTaptapSdkFriendsSettingsMoreListitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivButtonIcon, @NonNull TextView tvButtonAction,
      @NonNull TextView tvButtonText) {
    this.rootView = rootView;
    this.ivButtonIcon = ivButtonIcon;
    this.tvButtonAction = tvButtonAction;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsMoreListitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsMoreListitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching happens separately below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.com_taptap_sdk_friends_settings_more_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsMoreListitemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // exception names the first missing view. For example, a layout without tv_button_action
    // breaks here after the icon was found.
    missingId: {
      id = R.id.iv_button_icon;
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.tv_button_action;
      TextView tvButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonAction == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      return new ComTaptapSdkFriendsSettingsMoreListitemBinding((LinearLayout) rootView,
          ivButtonIcon, tvButtonAction, tvButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
