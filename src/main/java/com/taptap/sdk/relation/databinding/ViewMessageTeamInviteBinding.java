/*
 * Gives typed access to the views of the view_message_team_invite layout. inflate loads it,
 * attaches it to a parent only when asked, and passes the root to bind. bind looks up a button, a
 * content text, a game name, an image and an info container by id, in that order. It throws
 * NullPointerException naming the first id that is absent. Unlike most sibling bindings, the
 * container field here is a child found by id, not the root itself.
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

public final class ViewMessageTeamInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageInviteTeamButton;

  @NonNull
  public final TextView messageInviteTeamContent;

  @NonNull
  public final TextView messageInviteTeamGameName;

  @NonNull
  public final RoundedImageView messageInviteTeamImage;

  /**
   * Looked up as a descendant ConstraintLayout by its own id, so it is a different object from the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout messageInviteTeamInfoContainer;

  private ViewMessageTeamInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageInviteTeamButton, @NonNull TextView messageInviteTeamContent,
      @NonNull TextView messageInviteTeamGameName, @NonNull RoundedImageView messageInviteTeamImage,
      @NonNull ConstraintLayout messageInviteTeamInfoContainer) {
    this.rootView = rootView;
    this.messageInviteTeamButton = messageInviteTeamButton;
    this.messageInviteTeamContent = messageInviteTeamContent;
    this.messageInviteTeamGameName = messageInviteTeamGameName;
    this.messageInviteTeamImage = messageInviteTeamImage;
    this.messageInviteTeamInfoContainer = messageInviteTeamInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params from a container are applied and nothing is
   * attached.
   */
  @NonNull
  public static ViewMessageTeamInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageTeamInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater size the root for that
    // parent. addView below then decides attachment separately.
    View root = inflater.inflate(R.layout.view_message_team_invite, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageTeamInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. A null result breaks to the shared throw, so only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.message_invite_team_button;
      TextView messageInviteTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (messageInviteTeamButton == null) {
        break missingId;
      }

      id = R.id.message_invite_team_content;
      TextView messageInviteTeamContent = ViewBindings.findChildViewById(rootView, id);
      if (messageInviteTeamContent == null) {
        break missingId;
      }

      id = R.id.message_invite_team_game_name;
      TextView messageInviteTeamGameName = ViewBindings.findChildViewById(rootView, id);
      if (messageInviteTeamGameName == null) {
        break missingId;
      }

      id = R.id.message_invite_team_image;
      RoundedImageView messageInviteTeamImage = ViewBindings.findChildViewById(rootView, id);
      if (messageInviteTeamImage == null) {
        break missingId;
      }

      id = R.id.message_invite_team_info_container;
      // findChildViewById returns the found view as whatever type the variable declares. A view
      // with this id that is not a ConstraintLayout therefore fails with ClassCastException rather
      // than with the missing-view message.
      ConstraintLayout messageInviteTeamInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageInviteTeamInfoContainer == null) {
        break missingId;
      }

      // The root itself is never searched for; it is only cast here, so a root of another type
      // fails at this point.
      return new ViewMessageTeamInviteBinding((ConstraintLayout) rootView, messageInviteTeamButton,
          messageInviteTeamContent, messageInviteTeamGameName, messageInviteTeamImage,
          messageInviteTeamInfoContainer);
    }
    // Reached only through a break, so id names the absent view. For example, if the button,
    // content and game name are found but message_invite_team_image is not, that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
