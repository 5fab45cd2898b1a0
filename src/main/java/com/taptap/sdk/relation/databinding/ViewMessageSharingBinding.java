/*
 * Gives typed access to the views of the view_message_sharing layout. inflate loads that layout,
 * optionally attaches it to a parent, and hands the root to bind. bind resolves an icon, a title,
 * the content text, a go_tap_tips view and a divider by id, in that order. It stops at the first
 * id it cannot find. messageSharingContainer is not a separate view but the root itself, the same
 * object getRoot returns.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.components.support.widgets.RoundedImageView;
import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.MessageGoTapView;

public final class ViewMessageSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageGoTapView goTapTips;

  /**
   * Same object as rootView; bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout messageSharingContainer;

  @NonNull
  public final TextView messageSharingContent;

  @NonNull
  public final RoundedImageView messageSharingIcon;

  @NonNull
  public final TextView messageSharingTitle;

  /**
   * Bound from the id message_web_activity_bottom_divider, which is the id this sharing layout
   * must supply.
   */
  @NonNull
  public final View messageWebActivityBottomDivider;

  private ViewMessageSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageGoTapView goTapTips, @NonNull ConstraintLayout messageSharingContainer,
      @NonNull TextView messageSharingContent, @NonNull RoundedImageView messageSharingIcon,
      @NonNull TextView messageSharingTitle, @NonNull View messageWebActivityBottomDivider) {
    this.rootView = rootView;
    this.goTapTips = goTapTips;
    this.messageSharingContainer = messageSharingContainer;
    this.messageSharingContent = messageSharingContent;
    this.messageSharingIcon = messageSharingIcon;
    this.messageSharingTitle = messageSharingTitle;
    this.messageWebActivityBottomDivider = messageWebActivityBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller is responsible for placing the
   * returned root.
   */
  @NonNull
  public static ViewMessageSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. The actual attachment
    // happens through addView, and only when the flag asks for it.
    View root = inflater.inflate(R.layout.view_message_sharing, parent, false);
    // A true flag with a null parent would call addView on null, so callers pairing true with a
    // parent must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageSharingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the exception. Later ids are not checked once
    // one is missing.
    missingId: {
      id = R.id.go_tap_tips;
      MessageGoTapView goTapTips = ViewBindings.findChildViewById(rootView, id);
      if (goTapTips == null) {
        break missingId;
      }

      // Casting the root instead of looking it up means a non-ConstraintLayout root throws
      // ClassCastException at this point.
      ConstraintLayout messageSharingContainer = (ConstraintLayout) rootView;

      id = R.id.message_sharing_content;
      TextView messageSharingContent = ViewBindings.findChildViewById(rootView, id);
      if (messageSharingContent == null) {
        break missingId;
      }

      id = R.id.message_sharing_icon;
      RoundedImageView messageSharingIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageSharingIcon == null) {
        break missingId;
      }

      id = R.id.message_sharing_title;
      TextView messageSharingTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageSharingTitle == null) {
        break missingId;
      }

      id = R.id.message_web_activity_bottom_divider;
      View messageWebActivityBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageWebActivityBottomDivider == null) {
        break missingId;
      }

      return new ViewMessageSharingBinding((ConstraintLayout) rootView, goTapTips,
          messageSharingContainer, messageSharingContent, messageSharingIcon, messageSharingTitle,
          messageWebActivityBottomDivider);
    }
    // id still holds the last id assigned, which is the one that came back null. For example, a
    // layout lacking only message_sharing_title reports that name, because message_sharing_content
    // and message_sharing_icon were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
