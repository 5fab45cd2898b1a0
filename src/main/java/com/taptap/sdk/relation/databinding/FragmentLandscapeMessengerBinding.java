/*
 * Binds the views of the fragment_landscape_messenger layout to typed fields. These include a chat
 * container, an empty tips view, a LandscapeChatView, a LandscapeFriendsView with a divider, and a
 * close panel with back and background images. Either inflate overload builds the tree and hands
 * its root to bind. bind resolves eight required views by id in a fixed order and throws, naming
 * the id, at the first one that is absent. If all are present, the root is cast and every
 * reference is stored once in final fields.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.landscape.chat.LandscapeChatView;
import com.taptap.sdk.relation.internal.ui.landscape.friendslist.LandscapeFriendsView;
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView;

public final class FragmentLandscapeMessengerBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot. It is set from bind's argument after a
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout landscapeChatContainer;

  @NonNull
  public final EmptyTipsView landscapeChatEmptyTipsView;

  @NonNull
  public final LandscapeChatView landscapeChatView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View landscapeFriendsDivider;

  @NonNull
  public final LandscapeFriendsView landscapeFriendsListView;

  @NonNull
  public final ConstraintLayout landscapeMessengerClosePanel;

  @NonNull
  public final ImageView landscapeMessengerClosePanelBack;

  @NonNull
  public final AppCompatImageView landscapeMessengerClosePanelBg;

  /**
   * Private, so instances exist only after bind has found all eight views non-null.
   */
  private FragmentLandscapeMessengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout landscapeChatContainer,
      @NonNull EmptyTipsView landscapeChatEmptyTipsView,
      @NonNull LandscapeChatView landscapeChatView, @NonNull View landscapeFriendsDivider,
      @NonNull LandscapeFriendsView landscapeFriendsListView,
      @NonNull ConstraintLayout landscapeMessengerClosePanel,
      @NonNull ImageView landscapeMessengerClosePanelBack,
      @NonNull AppCompatImageView landscapeMessengerClosePanelBg) {
    this.rootView = rootView;
    this.landscapeChatContainer = landscapeChatContainer;
    this.landscapeChatEmptyTipsView = landscapeChatEmptyTipsView;
    this.landscapeChatView = landscapeChatView;
    this.landscapeFriendsDivider = landscapeFriendsDivider;
    this.landscapeFriendsListView = landscapeFriendsListView;
    this.landscapeMessengerClosePanel = landscapeMessengerClosePanel;
    this.landscapeMessengerClosePanelBack = landscapeMessengerClosePanelBack;
    this.landscapeMessengerClosePanelBg = landscapeMessengerClosePanelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout params and stays detached.
   */
  @NonNull
  public static FragmentLandscapeMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params, and the root is
   * added afterwards when requested. attachToParent true with a null parent calls addView on null.
   */
  @NonNull
  public static FragmentLandscapeMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landscape_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, and the first null ends the block with id still set to it. For
   * example, if the first five views exist but landscape_messenger_close_panel does not, id ends
   * at that value. The back and background images are never looked up.
   */
  @NonNull
  public static FragmentLandscapeMessengerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.landscape_chat_container;
      FrameLayout landscapeChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatContainer == null) {
        break missingId;
      }

      id = R.id.landscape_chat_empty_tips_view;
      EmptyTipsView landscapeChatEmptyTipsView = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatEmptyTipsView == null) {
        break missingId;
      }

      id = R.id.landscape_chat_view;
      LandscapeChatView landscapeChatView = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatView == null) {
        break missingId;
      }

      id = R.id.landscape_friends_divider;
      View landscapeFriendsDivider = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsDivider == null) {
        break missingId;
      }

      id = R.id.landscape_friends_list_view;
      LandscapeFriendsView landscapeFriendsListView = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsListView == null) {
        break missingId;
      }

      id = R.id.landscape_messenger_close_panel;
      ConstraintLayout landscapeMessengerClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (landscapeMessengerClosePanel == null) {
        break missingId;
      }

      id = R.id.landscape_messenger_close_panel_back;
      ImageView landscapeMessengerClosePanelBack = ViewBindings.findChildViewById(rootView, id);
      if (landscapeMessengerClosePanelBack == null) {
        break missingId;
      }

      id = R.id.landscape_messenger_close_panel_bg;
      AppCompatImageView landscapeMessengerClosePanelBg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeMessengerClosePanelBg == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root of the wrong type fails
      // with ClassCastException, not the missing-view exception.
      return new FragmentLandscapeMessengerBinding((ConstraintLayout) rootView,
          landscapeChatContainer, landscapeChatEmptyTipsView, landscapeChatView,
          landscapeFriendsDivider, landscapeFriendsListView, landscapeMessengerClosePanel,
          landscapeMessengerClosePanelBack, landscapeMessengerClosePanelBg);
    }
    // The thrown message names the first missing view by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
