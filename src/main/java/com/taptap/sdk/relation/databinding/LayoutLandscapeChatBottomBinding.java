/*
 * Binds the landscape chat bottom bar layout, whose ConstraintLayout root holds an emoji icon, a
 * text input, a more-actions icon and a quick-message RecyclerView. inflate turns the layout
 * resource into views and hands the root to bind. bind looks up the four children one by one and
 * constructs the binding only once all are found, so callers never receive a partly filled
 * binding.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class LayoutLandscapeChatBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView landscapeChatEmojiIcon;

  /**
   * The field type fixes what the layout must provide: a view that is not a TextView under this id
   * fails with ClassCastException when bind assigns the lookup result, not with the missing-view
   * error.
   */
  @NonNull
  public final TextView landscapeChatInputEdit;

  @NonNull
  public final AppCompatImageView landscapeChatMoreActionIcon;

  @NonNull
  public final RecyclerView landscapeChatQuickMessageRv;

  private LayoutLandscapeChatBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView landscapeChatEmojiIcon,
      @NonNull TextView landscapeChatInputEdit,
      @NonNull AppCompatImageView landscapeChatMoreActionIcon,
      @NonNull RecyclerView landscapeChatQuickMessageRv) {
    this.rootView = rootView;
    this.landscapeChatEmojiIcon = landscapeChatEmojiIcon;
    this.landscapeChatInputEdit = landscapeChatInputEdit;
    this.landscapeChatMoreActionIcon = landscapeChatMoreActionIcon;
    this.landscapeChatQuickMessageRv = landscapeChatQuickMessageRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandscapeChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching stays false so inflate returns this
    // layout's root, which bind expects.
    View root = inflater.inflate(R.layout.layout_landscape_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeChatBottomBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // Lookups run in this order: emoji icon, input, more-actions icon, quick-message list. The
    // first missing view ends the search. For example, with the input absent, id is
    // R.id.landscape_chat_input_edit and the last two views are never looked up.
    missingId: {
      id = R.id.landscape_chat_emoji_icon;
      AppCompatImageView landscapeChatEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatEmojiIcon == null) {
        break missingId;
      }

      id = R.id.landscape_chat_input_edit;
      TextView landscapeChatInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatInputEdit == null) {
        break missingId;
      }

      id = R.id.landscape_chat_more_action_icon;
      AppCompatImageView landscapeChatMoreActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatMoreActionIcon == null) {
        break missingId;
      }

      id = R.id.landscape_chat_quick_message_rv;
      RecyclerView landscapeChatQuickMessageRv = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatQuickMessageRv == null) {
        break missingId;
      }

      return new LayoutLandscapeChatBottomBinding((ConstraintLayout) rootView,
          landscapeChatEmojiIcon, landscapeChatInputEdit, landscapeChatMoreActionIcon,
          landscapeChatQuickMessageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
