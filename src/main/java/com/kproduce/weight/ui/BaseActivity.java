package com.kproduce.weight.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kproduce.weight.R;

import unnamed.AppUtil;
import unnamed.LocaleContextWrapper;
import unnamed.PhotoPermissionHelper;
import unnamed.ThemeColors2;
import unnamed.UserSettings;

/**
 * Base of every screen: inflates the layout named by {@link #getLayoutRes()} through data binding
 * into {@link #binding}, and applies the app's chosen language, font scale and skin to the screen.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    public T binding;
    /** The theme's main and light colours, read once the screen is created. */
    public int themeColor;
    public int themeColorLight;

    public abstract int getLayoutRes();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /** A style laid over the theme before the screen is created; 0 for none. */
    public int getThemeOverlayRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applySkinTheme();
        if (getThemeOverlayRes() != 0) {
            getTheme().applyStyle(getThemeOverlayRes(), true);
        }
        super.onCreate(savedInstanceState);
        themeColor = ThemeColors2.resolveColor(this, R.attr.themeColor);
        themeColorLight = ThemeColors2.resolveColor(this, R.attr.themeColorLight);
        binding = DataBindingUtil.setContentView(this, getLayoutRes());
    }

    /** The stored skin's theme, for screens that take the app's theme (no theme of their own). */
    private void applySkinTheme() {
        try {
            if (getPackageManager().getActivityInfo(getComponentName(), 0).theme != 0) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        setTheme(AppUtil.getStyleResForTheme(UserSettings.getAppStyle()));
    }

    /** Hands the storage request's result to the photo pick waiting on it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** Draws the content under a transparent status bar. */
    public void makeStatusBarTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Hides the status bar for the whole screen. */
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
