package com.taptap.sdk.profile.support.internal.viewmodel;

import androidx.annotation.NonNull;

import com.taptap.sdk.profile.internal.network.api.UserProfileApiKt;
import com.taptap.sdk.profile.internal.repo.UserProfileRepository;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0007"}, d2 = {"Lcom/taptap/sdk/profile/support/internal/viewmodel/SimpleUserProfileFactory;", "", "()V", "repository", "Lcom/taptap/sdk/profile/internal/repo/UserProfileRepository;", "create", "Lcom/taptap/sdk/profile/support/internal/viewmodel/SimpleUserProfileViewModel;", "tap-profile-support_release"}, xi = 48)
public final class SimpleUserProfileFactory {
    @NonNull
    private final UserProfileRepository repository = new UserProfileRepository(UserProfileApiKt.provideApiService());

    @NonNull
    public final SimpleUserProfileViewModel create() {
        return new SimpleUserProfileViewModel(this.repository);
    }
}
