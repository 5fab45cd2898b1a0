/*
 * Binds the friends-list content layout, whose ConstraintLayout root holds a RecyclerView. The
 * root is exposed twice, through getRoot and through landscapeFriendsListContent, and both refer
 * to the same object. inflate creates the tree and bind resolves the list by id.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class LayoutFriendsListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout landscapeFriendsListContent;

  @NonNull
  public final RecyclerView landscapeFriendsListContentRv;

  private LayoutFriendsListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout landscapeFriendsListContent,
      @NonNull RecyclerView landscapeFriendsListContentRv) {
    this.rootView = rootView;
    this.landscapeFriendsListContent = landscapeFriendsListContent;
    this.landscapeFriendsListContentRv = landscapeFriendsListContentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendsListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendsListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_friends_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendsListContentBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      // No lookup is needed for the root itself, so this step cannot fail; only the RecyclerView
      // lookup below can send control to the throw.
      ConstraintLayout landscapeFriendsListContent = (ConstraintLayout) rootView;

      id = R.id.landscape_friends_list_content_rv;
      RecyclerView landscapeFriendsListContentRv = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsListContentRv == null) {
        break missingId;
      }

      return new LayoutFriendsListContentBinding((ConstraintLayout) rootView,
          landscapeFriendsListContent, landscapeFriendsListContentRv);
    }
    // Here id always holds the RecyclerView id, because that is the only lookup that can break
    // out. getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
