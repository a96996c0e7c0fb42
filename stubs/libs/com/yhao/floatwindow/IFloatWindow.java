// Stand-in for FloatWindow's (com.yhao.floatwindow) IFloatWindow: one floating window made by FloatWindow.
package com.yhao.floatwindow;

public interface IFloatWindow {
    void show();

    void hide();

    int getX();

    int getY();

    void updateSize(int width, int height);
}
