package com.norvabex.sspsdk.internal;

import com.norvabex.sspsdk.component.interaction.QySharkView;

/**
 * Reports a shark interaction as a SHARK-mode click. The first presenter receives the click, and
 * the second goes to TaskBase.
 */
public final class SharkClickTask extends TaskBase {
    public final SharkPresenter owner;
    public final QySharkView sharkView;

    public SharkClickTask(SharkPresenter sharkPresenter, SharkPresenter sharkPresenter2, QySharkView qySharkView) {
        super(sharkPresenter2);
        this.owner = sharkPresenter;
        this.sharkView = qySharkView;
    }

    @Override
    public final void run() {
        SharkPresenter owner = this.owner;
        QySharkView sharkView = this.sharkView;
        ClickDataBuilder builder = new ClickDataBuilder();
        builder.mode = ClickMode.SHARK;
        builder.view = sharkView;
        // Bounds are measured when the task runs, not when it is created.
        builder.viewBounds = CodecUtil.getViewBounds(sharkView);
        ClickData clickData = new ClickData(builder);
        owner.adView.clickListener.onAdClick(clickData);
    }
}
