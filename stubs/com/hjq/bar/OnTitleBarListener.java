// Stand-in for hjq TitleBar's listener (the library is not served by Maven Central): ᱥ, the name
// the app overrides, hears the back button; it hands on to onLeftClick, which the app overrides too.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void ᱥ(TitleBar titleBar) {
        onLeftClick(titleBar);
    }

    default void onLeftClick(TitleBar titleBar) {}
}
