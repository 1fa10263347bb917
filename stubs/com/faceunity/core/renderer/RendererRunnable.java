// Stands in for the FaceUnity SDK's video renderer tasks posted on its player thread:
// 1 back to normal preview (playback stops: the owner shows its play button), 2 render without drawing (export), 3 play from the start, 4 resume, 5 release.
package com.faceunity.core.renderer;

public final class RendererRunnable implements Runnable {
    public final j_2 renderer;
    public final int kind;

    public RendererRunnable(j_2 renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                renderer.renderState = renderer.stateNormal;
                j_2.j(renderer);
                break;
            case 2:
                renderer.renderState = renderer.stateUnDraw;
                renderer.play(true);
                break;
            case 3:
                renderer.play(true);
                break;
            case 4:
                if (renderer.playing) {
                    renderer.play(false);
                }
                break;
            default:
                renderer.releasePlayer();
                break;
        }
    }
}
