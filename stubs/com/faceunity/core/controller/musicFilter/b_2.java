// Stands in for the FaceUnity SDK's music filter controller: it keeps the filter the renderer applies.
package com.faceunity.core.controller.musicFilter;

import effect.MusicFilter;

public final class b_2 {
    public MusicFilter musicFilter;

    public void setMusicFilter(MusicFilter filter) {
        musicFilter = filter;
    }
}
