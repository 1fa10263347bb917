/*
 * Holds a single HomeFragment reference and has no behaviour of its own.
 */
package com.faceunity.camera4.view;

/**
 * HomeFragment 的包装类
 */
public final class HomeFragmentHolder {
    public final HomeFragment fragment;

    public HomeFragmentHolder(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
