/*
 * Inflates dialog_fragment_leaderboard and holds its root, the close button and the container
 * frame, each found by id once.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.taptap.sdk.leaderboard.androidx.R;

/** The views of dialog_fragment_leaderboard: the board's WebView goes in webViewContainer. */
public final class DialogFragmentLeaderboardBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ImageView leaderboardWebClose;
  public final FrameLayout webViewContainer;

  private DialogFragmentLeaderboardBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.leaderboardWebClose = rootView.findViewById(R.id.leaderboardWebClose);
    this.webViewContainer = rootView.findViewById(R.id.webViewContainer);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentLeaderboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent adds the view afterwards, so parent
    // cannot be null in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException unless the layout's root is a FrameLayout.
    return new DialogFragmentLeaderboardBinding((FrameLayout) root);
  }
}
