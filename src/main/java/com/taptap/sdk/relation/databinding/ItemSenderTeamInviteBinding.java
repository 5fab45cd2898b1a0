/*
 * Inflates the item_sender_team_invite row and holds typed references to its avatar and its
 * MessageTeamInviteView. Callers get an instance either from inflate or from bind on a view
 * already inflated from this layout; inflate inflates the layout, optionally adds it to a parent
 * and then binds it. bind looks up both children below the root in a fixed order and builds the
 * binding only if both are present. Otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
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

public final class ItemSenderTeamInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageTeamInviteView itemSenderTeamInvitationView;

  /**
   * Private; bind is the only caller, after both lookups returned views.
   */
  private ItemSenderTeamInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar,
      @NonNull MessageTeamInviteView itemSenderTeamInvitationView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderTeamInvitationView = itemSenderTeamInvitationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderTeamInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderTeamInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sender_team_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderTeamInviteBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_team_invitation_view;
      MessageTeamInviteView itemSenderTeamInvitationView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderTeamInvitationView == null) {
        break missingId;
      }

      return new ItemSenderTeamInviteBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderTeamInvitationView);
    }
    // Example: a layout lacking item_sender_team_invitation_view passes the avatar check and
    // breaks with id set to that view's id, so the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
