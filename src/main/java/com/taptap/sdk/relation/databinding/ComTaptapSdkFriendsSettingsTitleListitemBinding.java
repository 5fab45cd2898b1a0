/*
 * Binds the title settings list item layout, a LinearLayout root with one required text view.
 * inflate builds the view tree and hands it to bind. bind finds the text view by id and returns a
 * binding only if it exists; otherwise it throws a NullPointerException naming the missing id.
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

public final class ComTaptapSdkFriendsSettingsTitleListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvButtonText;

  private ComTaptapSdkFriendsSettingsTitleListitemBinding(@NonNull LinearLayout rootView,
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
  public static ComTaptapSdkFriendsSettingsTitleListitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsTitleListitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.com_taptap_sdk_friends_settings_title_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComTaptapSdkFriendsSettingsTitleListitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with a
      // ClassCastException, even though the child was found.
      return new ComTaptapSdkFriendsSettingsTitleListitemBinding((LinearLayout) rootView,
          tvButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
