/*
 * Binds the landscape friends-list content layout: a ConstraintLayout root with a RecyclerView for
 * entries and an EmptyTipsView. inflate creates the tree from the layout resource, and bind
 * resolves the two children in order, reusing the root as landscapeFriendsListContent. bind
 * returns only when both children are found; otherwise it throws with the name of the first one
 * missing.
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
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView;

public final class LayoutLandscapeFriendsListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout landscapeFriendsListContent;

  @NonNull
  public final RecyclerView landscapeFriendsListContentRv;

  /**
   * Required just like the list: a layout without this view under its id fails in bind even if the
   * list is present.
   */
  @NonNull
  public final EmptyTipsView landscapeFriendsListEmptyContainer;

  private LayoutLandscapeFriendsListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout landscapeFriendsListContent,
      @NonNull RecyclerView landscapeFriendsListContentRv,
      @NonNull EmptyTipsView landscapeFriendsListEmptyContainer) {
    this.rootView = rootView;
    this.landscapeFriendsListContent = landscapeFriendsListContent;
    this.landscapeFriendsListContentRv = landscapeFriendsListContentRv;
    this.landscapeFriendsListEmptyContainer = landscapeFriendsListEmptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandscapeFriendsListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeFriendsListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand keeps the returned view this layout's root, which
    // bind needs for its casts.
    View root = inflater.inflate(R.layout.layout_landscape_friends_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeFriendsListContentBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      // The root cast comes first, so a root of another type fails with ClassCastException before
      // any child is looked up.
      ConstraintLayout landscapeFriendsListContent = (ConstraintLayout) rootView;

      id = R.id.landscape_friends_list_content_rv;
      RecyclerView landscapeFriendsListContentRv = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsListContentRv == null) {
        break missingId;
      }

      // Reached only when the list was found. If this lookup returns null, id now holds the
      // empty-view id: a layout with the list but no EmptyTipsView reports
      // R.id.landscape_friends_list_empty_container.
      id = R.id.landscape_friends_list_empty_container;
      EmptyTipsView landscapeFriendsListEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsListEmptyContainer == null) {
        break missingId;
      }

      return new LayoutLandscapeFriendsListContentBinding((ConstraintLayout) rootView,
          landscapeFriendsListContent, landscapeFriendsListContentRv,
          landscapeFriendsListEmptyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
