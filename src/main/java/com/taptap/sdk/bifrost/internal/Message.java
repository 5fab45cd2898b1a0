package com.taptap.sdk.bifrost.internal;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\bf\u0018\u00002\u00020\u0001¨\u0006\u0002"}, d2 = {"Lcom/taptap/sdk/bifrost/internal/Message;", "", "tap-relation_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public interface Message {
}
