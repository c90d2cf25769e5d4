/*
 * Holds one frame choice: a pair of float offsets plus the drawable resource ids for its mask,
 * shade and picker icon.
 */
package com.dream.villa.pip.camera.pipcameralib;

public class PipEntity {
    float dx, dy;
    int maskId;
    int shadeId;
    int iconId;

    public PipEntity(float dx, float dy, int maskId, int shadeId, int iconId) {
        this.dx = dx;
        this.dy = dy;
        this.maskId = maskId;
        this.shadeId = shadeId;
        this.iconId = iconId;
    }
}
