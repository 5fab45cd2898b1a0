/*
 * Typed holder for the banner notification card: a CardView root with an avatar image and text
 * views for user name, content and a follow button. bind resolves the four children in a fixed
 * order. When several are absent, the error names the first missing one in that order: avatar,
 * content, follow button, then user name.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class BannerNotificationViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView notificationAvatar;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationFollowButton;

  @NonNull
  public final TextView notificationUserName;

  private BannerNotificationViewBinding(@NonNull CardView rootView,
      @NonNull ImageView notificationAvatar, @NonNull TextView notificationContent,
      @NonNull TextView notificationFollowButton, @NonNull TextView notificationUserName) {
    this.rootView = rootView;
    this.notificationAvatar = notificationAvatar;
    this.notificationContent = notificationContent;
    this.notificationFollowButton = notificationFollowButton;
    this.notificationUserName = notificationUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the card layout params suited to it without attaching it. addView then
    // attaches it when asked, so bind always receives the card root and not the parent.
    View root = inflater.inflate(R.layout.banner_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerNotificationViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the child that was not
    // found; the constructor is reached only when all four children are present.
    missingId: {
      id = R.id.notification_avatar;
      ImageView notificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (notificationAvatar == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_follow_button;
      TextView notificationFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationFollowButton == null) {
        break missingId;
      }

      id = R.id.notification_user_name;
      TextView notificationUserName = ViewBindings.findChildViewById(rootView, id);
      if (notificationUserName == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new BannerNotificationViewBinding((CardView) rootView, notificationAvatar,
          notificationContent, notificationFollowButton, notificationUserName);
    }
    // For example, a layout without the follow button reports a name ending in
    // id/notification_follow_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
