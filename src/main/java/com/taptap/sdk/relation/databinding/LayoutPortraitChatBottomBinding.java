/*
 * Binds a chat input bar layout to seven typed child views: an emoji icon, a FrameLayout, an inner
 * ConstraintLayout, the EditText, a more-actions icon, a RecyclerView and a send TextView. inflate
 * creates the tree from the layout resource and hands the root to bind. bind resolves all seven
 * children before the private constructor stores them. No field is ever null, and getRoot returns
 * the root that was bound.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class LayoutPortraitChatBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView portraitChatEmojiIcon;

  @NonNull
  public final FrameLayout portraitChatInputActionContainer;

  /**
   * This container is found among the root's children by id, so it is a different view from
   * rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout portraitChatInputContainer;

  @NonNull
  public final EditText portraitChatInputEdit;

  @NonNull
  public final AppCompatImageView portraitChatMoreActionIcon;

  @NonNull
  public final RecyclerView portraitChatQuickMessageRv;

  @NonNull
  public final TextView portraitChatSendButton;

  private LayoutPortraitChatBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView portraitChatEmojiIcon,
      @NonNull FrameLayout portraitChatInputActionContainer,
      @NonNull ConstraintLayout portraitChatInputContainer,
      @NonNull EditText portraitChatInputEdit,
      @NonNull AppCompatImageView portraitChatMoreActionIcon,
      @NonNull RecyclerView portraitChatQuickMessageRv, @NonNull TextView portraitChatSendButton) {
    this.rootView = rootView;
    this.portraitChatEmojiIcon = portraitChatEmojiIcon;
    this.portraitChatInputActionContainer = portraitChatInputActionContainer;
    this.portraitChatInputContainer = portraitChatInputContainer;
    this.portraitChatInputEdit = portraitChatInputEdit;
    this.portraitChatMoreActionIcon = portraitChatMoreActionIcon;
    this.portraitChatQuickMessageRv = portraitChatQuickMessageRv;
    this.portraitChatSendButton = portraitChatSendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce matching LayoutParams. Attaching is left to the explicit
    // addView, so both paths hand bind the same root.
    View root = inflater.inflate(R.layout.layout_portrait_chat_bottom, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitChatBottomBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the seven checks skips the constructor and leaves id set to the id that
    // was looked up last.
    missingId: {
      id = R.id.portrait_chat_emoji_icon;
      AppCompatImageView portraitChatEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatEmojiIcon == null) {
        break missingId;
      }

      id = R.id.portrait_chat_input_action_container;
      // findChildViewById is generic, so its result is cast to FrameLayout on assignment. A view
      // that has this id but a different type throws ClassCastException instead of being reported
      // as missing.
      FrameLayout portraitChatInputActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatInputActionContainer == null) {
        break missingId;
      }

      id = R.id.portrait_chat_input_container;
      ConstraintLayout portraitChatInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatInputContainer == null) {
        break missingId;
      }

      id = R.id.portrait_chat_input_edit;
      EditText portraitChatInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatInputEdit == null) {
        break missingId;
      }

      id = R.id.portrait_chat_more_action_icon;
      AppCompatImageView portraitChatMoreActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatMoreActionIcon == null) {
        break missingId;
      }

      id = R.id.portrait_chat_quick_message_rv;
      RecyclerView portraitChatQuickMessageRv = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatQuickMessageRv == null) {
        break missingId;
      }

      id = R.id.portrait_chat_send_button;
      TextView portraitChatSendButton = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatSendButton == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed. A root of the wrong type is
      // therefore noticed last, as a ClassCastException.
      return new LayoutPortraitChatBottomBinding((ConstraintLayout) rootView, portraitChatEmojiIcon,
          portraitChatInputActionContainer, portraitChatInputContainer, portraitChatInputEdit,
          portraitChatMoreActionIcon, portraitChatQuickMessageRv, portraitChatSendButton);
    }
    // For example, if the input edit and the send button are both absent, the message names only
    // portrait_chat_input_edit, because it is checked fourth and the send button is checked
    // seventh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
