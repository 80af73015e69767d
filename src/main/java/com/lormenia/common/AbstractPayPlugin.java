package com.lormenia.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Keeps the activity and the listener of the last purchase; the lifecycle calls a plugin does not
 * need do nothing, and it offers no more games.
 */
public abstract class AbstractPayPlugin implements IPayPlugin {

    protected Activity mActivity;
    protected IPayListener payListener;

    @Override
    public void onActivityCreate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean getSettingMoreGames() {
        return false;
    }

    @Override
    public void showMoreGames() {
    }

    protected abstract String getUMengChannelPrefix();
}
