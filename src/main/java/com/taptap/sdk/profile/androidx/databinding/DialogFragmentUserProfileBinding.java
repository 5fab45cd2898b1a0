/*
 * View binding whose whole layout is a RecyclerView. inflate always inflates against parent to get
 * layout parameters, and adds the list to parent itself only when attachToParent is set.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taptap.sdk.profile.androidx.R;

public final class DialogFragmentUserProfileBinding implements ViewBinding {
  /** The layout is the list alone, so the root is the list. */
  @NonNull
  public final RecyclerView rcv;

  private DialogFragmentUserProfileBinding(@NonNull RecyclerView rcv) {
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rcv;
  }

  @NonNull
  public static DialogFragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the list as the returned root; inflating
    // attached would return the parent instead.
    RecyclerView root = (RecyclerView) inflater.inflate(R.layout.dialog_fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogFragmentUserProfileBinding(root);
  }
}
