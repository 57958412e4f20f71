// Stand-in for hjq TitleBar's listener (the library is not served by Maven Central): onLeftClick
// hears the back button.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {}
}
