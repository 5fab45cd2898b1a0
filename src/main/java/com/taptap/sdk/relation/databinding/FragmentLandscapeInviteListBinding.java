/*
 * Binds the views of the fragment_landscape_invite_list layout to typed fields. These cover a list
 * area (close button, empty tips, recycler view, search widget, title) and a send area (button,
 * container, edit text, second recycler view, text). Either inflate overload builds the tree and
 * passes its root to bind. bind looks up ten required views by id in a fixed order and stops at
 * the first that is absent, throwing with that id's name. Once every view is found, bind casts the
 * root and stores all eleven references as final fields.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView;
import com.taptap.sdk.relation.internal.ui.widgets.SearchWidget;

public final class FragmentLandscapeInviteListBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. It is set from the view passed to bind
   * after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landscapeInviteListClose;

  @NonNull
  public final EmptyTipsView landscapeInviteListEmptyContainer;

  @NonNull
  public final RecyclerView landscapeInviteListRv;

  @NonNull
  public final SearchWidget landscapeInviteListSearch;

  @NonNull
  public final TextView landscapeInviteListTitle;

  @NonNull
  public final TextView landscapeInviteSendButton;

  @NonNull
  public final ConstraintLayout landscapeInviteSendContainer;

  @NonNull
  public final EditText landscapeInviteSendEdit;

  @NonNull
  public final RecyclerView landscapeInviteSendRv;

  @NonNull
  public final TextView landscapeInviteSendText;

  /**
   * Stores the ten views in the order bind finds them. It is private, so every instance has passed
   * bind's null checks.
   */
  private FragmentLandscapeInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landscapeInviteListClose,
      @NonNull EmptyTipsView landscapeInviteListEmptyContainer,
      @NonNull RecyclerView landscapeInviteListRv,
      @NonNull SearchWidget landscapeInviteListSearch,
      @NonNull TextView landscapeInviteListTitle,
      @NonNull TextView landscapeInviteSendButton,
      @NonNull ConstraintLayout landscapeInviteSendContainer,
      @NonNull EditText landscapeInviteSendEdit,
      @NonNull RecyclerView landscapeInviteSendRv,
      @NonNull TextView landscapeInviteSendText) {
    this.rootView = rootView;
    this.landscapeInviteListClose = landscapeInviteListClose;
    this.landscapeInviteListEmptyContainer = landscapeInviteListEmptyContainer;
    this.landscapeInviteListRv = landscapeInviteListRv;
    this.landscapeInviteListSearch = landscapeInviteListSearch;
    this.landscapeInviteListTitle = landscapeInviteListTitle;
    this.landscapeInviteSendButton = landscapeInviteSendButton;
    this.landscapeInviteSendContainer = landscapeInviteSendContainer;
    this.landscapeInviteSendEdit = landscapeInviteSendEdit;
    this.landscapeInviteSendRv = landscapeInviteSendRv;
    this.landscapeInviteSendText = landscapeInviteSendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentLandscapeInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so parent only lends layout params, and the root is then added
   * by hand. A true flag with a null parent reaches addView on null.
   */
  @NonNull
  public static FragmentLandscapeInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landscape_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in the listed order, and the first null ends the search, so later views are
   * never looked up. For example, if only landscape_invite_send_edit is missing, the first seven
   * lookups succeed and id stays at R.id.landscape_invite_send_edit. The send recycler view and
   * send text are then never checked.
   */
  @NonNull
  public static FragmentLandscapeInviteListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.landscape_invite_list_close;
      ImageView landscapeInviteListClose = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListClose == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_empty_container;
      EmptyTipsView landscapeInviteListEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListEmptyContainer == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_rv;
      RecyclerView landscapeInviteListRv = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListRv == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_search;
      SearchWidget landscapeInviteListSearch = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListSearch == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_title;
      TextView landscapeInviteListTitle = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListTitle == null) {
        break missingId;
      }

      id = R.id.landscape_invite_send_button;
      TextView landscapeInviteSendButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteSendButton == null) {
        break missingId;
      }

      // Found like any other child view. It is a ConstraintLayout separate from the root, which is
      // cast rather than looked up.
      id = R.id.landscape_invite_send_container;
      ConstraintLayout landscapeInviteSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteSendContainer == null) {
        break missingId;
      }

      id = R.id.landscape_invite_send_edit;
      EditText landscapeInviteSendEdit = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteSendEdit == null) {
        break missingId;
      }

      id = R.id.landscape_invite_send_rv;
      RecyclerView landscapeInviteSendRv = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteSendRv == null) {
        break missingId;
      }

      id = R.id.landscape_invite_send_text;
      TextView landscapeInviteSendText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteSendText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException, not with the missing-view exception.
      return new FragmentLandscapeInviteListBinding((ConstraintLayout) rootView,
          landscapeInviteListClose, landscapeInviteListEmptyContainer, landscapeInviteListRv,
          landscapeInviteListSearch, landscapeInviteListTitle, landscapeInviteSendButton,
          landscapeInviteSendContainer, landscapeInviteSendEdit, landscapeInviteSendRv,
          landscapeInviteSendText);
    }
    // The resource name of the last id set is the one reported, which is always the first view
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
