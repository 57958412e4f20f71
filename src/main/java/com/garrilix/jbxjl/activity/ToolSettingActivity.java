/*
 * Hosts the settings fragment in an activity that keeps the screen awake and paints a white status
 * bar and a white navigation bar.
 */
package com.garrilix.jbxjl.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.base.BaseFragmentActivity;
import com.garrilix.jbxjl.R;
import com.garrilix.jbxjl.fragment.ToolSettingFragment;

public class ToolSettingActivity extends BaseFragmentActivity {
    private ToolSettingFragment settingsFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this activity's window is
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fragment);
        addSettingsFragment();
    }

    private void addSettingsFragment() {
        // Reuses the fragment instance if this activity object has already created one.
        if (settingsFragment == null) {
            settingsFragment = ToolSettingFragment.newInstance(false);
        }
        addFragment(settingsFragment, R.id.content);
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons are needed because both bars are painted white.
        ImmersionBar.with(this)
                .fullScreen(false)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .init();
    }
}
