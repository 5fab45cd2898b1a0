/*
 * Inflates the receiver-side team invite row layout, or wraps one already inflated, and keeps
 * typed references to its avatar image and its MessageTeamInviteView. Both inflate overloads end
 * in bind. bind looks up each required child by ID, casts the root to ConstraintLayout and throws
 * if a child is absent, so a returned binding always holds two non-null views.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.message.view.MessageTeamInviteView;

public final class ItemReceiverTeamInviteBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, the ViewBinding accessor that callers use to
   * add the row to a list or container.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView itemReceiverAvatar;

  @NonNull public final MessageTeamInviteView itemReceiverTeamInvitationView;

  private ItemReceiverTeamInviteBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView itemReceiverAvatar,
      @NonNull MessageTeamInviteView itemReceiverTeamInvitationView) {
    this.rootView = rootView;
    this.itemReceiverAvatar = itemReceiverAvatar;
    this.itemReceiverTeamInvitationView = itemReceiverTeamInvitationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverTeamInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverTeamInviteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the row. Attaching happens below only on request, and attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_receiver_team_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverTeamInviteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds the ID that was not
      // found. The avatar is checked first, so when both views are missing the error names the
      // avatar.
      id = R.id.item_receiver_avatar;
      ImageView itemReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.item_receiver_team_invitation_view;
      MessageTeamInviteView itemReceiverTeamInvitationView =
          ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverTeamInvitationView == null) {
        break missingId;
      }

      return new ItemReceiverTeamInviteBinding(
          (ConstraintLayout) rootView, itemReceiverAvatar, itemReceiverTeamInvitationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
