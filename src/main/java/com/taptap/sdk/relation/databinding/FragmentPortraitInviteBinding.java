/*
 * Binds the portrait invite layout, whose root is a ConstraintLayout, to ten typed child fields.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind finds
 * each child by id in a fixed order and calls the private constructor only when all ten are
 * present. Two RecyclerViews, a search widget, an empty-state view, an edit field, a button and a
 * second ConstraintLayout are exposed this way. A missing child stops binding with an exception
 * naming its id. The returned instance keeps final references that are set once.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView;
import com.taptap.sdk.relation.internal.ui.widgets.SearchWidget;

public final class FragmentPortraitInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView portraitApplyListTitle;

  /**
   * The field name and its id come from the friends list, but the view is looked up in this
   * layout, so the layout must keep a child with R.id.portrait_friends_list_close_icon.
   */
  @NonNull
  public final AppCompatImageView portraitFriendsListCloseIcon;

  @NonNull
  public final EmptyTipsView portraitInviteListEmptyContainer;

  @NonNull
  public final RecyclerView portraitInviteListRv;

  @NonNull
  public final SearchWidget portraitInviteSearchWidget;

  @NonNull
  public final TextView portraitInviteSendButton;

  /**
   * This is a ConstraintLayout child that is separate from the root; getRoot returns rootView, not
   * this one.
   */
  @NonNull
  public final ConstraintLayout portraitInviteSendContainer;

  @NonNull
  public final EditText portraitInviteSendEdit;

  @NonNull
  public final RecyclerView portraitInviteSendRv;

  @NonNull
  public final TextView portraitInviteSendText;

  /**
   * The constructor is private, so bind is the only way in, and bind calls it only after every
   * lookup returned non-null.
   */
  private FragmentPortraitInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView portraitApplyListTitle,
      @NonNull AppCompatImageView portraitFriendsListCloseIcon,
      @NonNull EmptyTipsView portraitInviteListEmptyContainer,
      @NonNull RecyclerView portraitInviteListRv,
      @NonNull SearchWidget portraitInviteSearchWidget,
      @NonNull TextView portraitInviteSendButton,
      @NonNull ConstraintLayout portraitInviteSendContainer,
      @NonNull EditText portraitInviteSendEdit,
      @NonNull RecyclerView portraitInviteSendRv,
      @NonNull TextView portraitInviteSendText) {
    this.rootView = rootView;
    this.portraitApplyListTitle = portraitApplyListTitle;
    this.portraitFriendsListCloseIcon = portraitFriendsListCloseIcon;
    this.portraitInviteListEmptyContainer = portraitInviteListEmptyContainer;
    this.portraitInviteListRv = portraitInviteListRv;
    this.portraitInviteSearchWidget = portraitInviteSearchWidget;
    this.portraitInviteSendButton = portraitInviteSendButton;
    this.portraitInviteSendContainer = portraitInviteSendContainer;
    this.portraitInviteSendEdit = portraitInviteSendEdit;
    this.portraitInviteSendRv = portraitInviteSendRv;
    this.portraitInviteSendText = portraitInviteSendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container. attachToRoot stays
    // false so that the returned view is the new root and not the parent.
    View root = inflater.inflate(R.layout.fragment_portrait_invite, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id set to the
    // view that was not found. Ids after the failing one are never checked.
    missingId: {
      id = R.id.portrait_apply_list_title;
      TextView portraitApplyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListTitle == null) {
        break missingId;
      }

      id = R.id.portrait_friends_list_close_icon;
      AppCompatImageView portraitFriendsListCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsListCloseIcon == null) {
        break missingId;
      }

      id = R.id.portrait_invite_list_empty_container;
      EmptyTipsView portraitInviteListEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListEmptyContainer == null) {
        break missingId;
      }

      id = R.id.portrait_invite_list_rv;
      RecyclerView portraitInviteListRv = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListRv == null) {
        break missingId;
      }

      id = R.id.portrait_invite_search_widget;
      SearchWidget portraitInviteSearchWidget = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteSearchWidget == null) {
        break missingId;
      }

      id = R.id.portrait_invite_send_button;
      TextView portraitInviteSendButton = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteSendButton == null) {
        break missingId;
      }

      id = R.id.portrait_invite_send_container;
      ConstraintLayout portraitInviteSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteSendContainer == null) {
        break missingId;
      }

      id = R.id.portrait_invite_send_edit;
      EditText portraitInviteSendEdit = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteSendEdit == null) {
        break missingId;
      }

      id = R.id.portrait_invite_send_rv;
      RecyclerView portraitInviteSendRv = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteSendRv == null) {
        break missingId;
      }

      id = R.id.portrait_invite_send_text;
      TextView portraitInviteSendText = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteSendText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all ten children were found.
      return new FragmentPortraitInviteBinding((ConstraintLayout) rootView,
          portraitApplyListTitle, portraitFriendsListCloseIcon, portraitInviteListEmptyContainer,
          portraitInviteListRv, portraitInviteSearchWidget, portraitInviteSendButton,
          portraitInviteSendContainer, portraitInviteSendEdit, portraitInviteSendRv,
          portraitInviteSendText);
    }
    // Example: if only portrait_invite_send_rv is absent, the eight lookups before it succeed and
    // id ends as R.id.portrait_invite_send_rv. The message then reads "Missing required view with
    // ID: " followed by that resource's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
