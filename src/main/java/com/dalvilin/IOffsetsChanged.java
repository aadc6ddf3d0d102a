/*
 * Callback for launcher wallpaper offsets; the wallpaper service implements it to pan its camera.
 */
package com.dalvilin;

public interface IOffsetsChanged {
    void offsetsChanged (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
