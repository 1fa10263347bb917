// Stands in for the FaceUnity SDK's avatar controller base: it keeps the avatar bundles registered.
package com.faceunity.core.avatar.control;

import avatar.AvatarResources;

public class h_2 {
    private final AvatarResources resources = new AvatarResources();

    public final AvatarResources b() {
        return resources;
    }
}
