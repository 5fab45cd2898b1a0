/*
 * Holds typed references to the views of the view_message_review layout, so callers reach them
 * without repeated id lookups. Both inflate overloads load the layout and pass the root to bind.
 * bind can also be called directly on an already inflated view. bind fetches each child by id in a
 * fixed order and throws on the first one it cannot find. Every field is final and set once by the
 * private constructor, and messageReviewContainer is the same object that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.MessageGoTapView;

public final class ViewMessageReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a layout with a different
   * root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageGoTapView goTapTips;

  @NonNull
  public final TextView messageReviewActionText;

  @NonNull
  public final View messageReviewBottomDivider;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot always
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout messageReviewContainer;

  @NonNull
  public final TextView messageReviewContent;

  @NonNull
  public final TextView messageReviewGameName;

  @NonNull
  public final LinearLayout messageReviewScoreContainer;

  @NonNull
  public final ImageView messageReviewUserAvatar;

  @NonNull
  public final TextView messageReviewUserName;

  private ViewMessageReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageGoTapView goTapTips, @NonNull TextView messageReviewActionText,
      @NonNull View messageReviewBottomDivider, @NonNull ConstraintLayout messageReviewContainer,
      @NonNull TextView messageReviewContent, @NonNull TextView messageReviewGameName,
      @NonNull LinearLayout messageReviewScoreContainer, @NonNull ImageView messageReviewUserAvatar,
      @NonNull TextView messageReviewUserName) {
    this.rootView = rootView;
    this.goTapTips = goTapTips;
    this.messageReviewActionText = messageReviewActionText;
    this.messageReviewBottomDivider = messageReviewBottomDivider;
    this.messageReviewContainer = messageReviewContainer;
    this.messageReviewContent = messageReviewContent;
    this.messageReviewGameName = messageReviewGameName;
    this.messageReviewScoreContainer = messageReviewScoreContainer;
    this.messageReviewUserAvatar = messageReviewUserAvatar;
    this.messageReviewUserName = messageReviewUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ViewMessageReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from the parent's type. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.view_message_review, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw after it. Only a run in which
    // every lookup succeeds reaches the return.
    missingId: {
      id = R.id.go_tap_tips;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing has the id.
      MessageGoTapView goTapTips = ViewBindings.findChildViewById(rootView, id);
      if (goTapTips == null) {
        break missingId;
      }

      id = R.id.message_review_action_text;
      TextView messageReviewActionText = ViewBindings.findChildViewById(rootView, id);
      if (messageReviewActionText == null) {
        break missingId;
      }

      id = R.id.message_review_bottom_divider;
      View messageReviewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageReviewBottomDivider == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view message.
      ConstraintLayout messageReviewContainer = (ConstraintLayout) rootView;

      id = R.id.message_review_content;
      TextView messageReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (messageReviewContent == null) {
        break missingId;
      }

      id = R.id.message_review_game_name;
      TextView messageReviewGameName = ViewBindings.findChildViewById(rootView, id);
      if (messageReviewGameName == null) {
        break missingId;
      }

      id = R.id.message_review_score_container;
      LinearLayout messageReviewScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageReviewScoreContainer == null) {
        break missingId;
      }

      id = R.id.message_review_user_avatar;
      ImageView messageReviewUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageReviewUserAvatar == null) {
        break missingId;
      }

      id = R.id.message_review_user_name;
      TextView messageReviewUserName = ViewBindings.findChildViewById(rootView, id);
      if (messageReviewUserName == null) {
        break missingId;
      }

      return new ViewMessageReviewBinding((ConstraintLayout) rootView, goTapTips,
          messageReviewActionText, messageReviewBottomDivider, messageReviewContainer,
          messageReviewContent, messageReviewGameName, messageReviewScoreContainer,
          messageReviewUserAvatar, messageReviewUserName);
    }
    // Reached only after a break, so id holds the first id that was not found. For example, if
    // go_tap_tips and the action text exist but the divider does not, the message names
    // message_review_bottom_divider. getResourceName returns the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
