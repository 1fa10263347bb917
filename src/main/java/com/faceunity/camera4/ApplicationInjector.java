package com.faceunity.camera4;

/** Injector of MyApplication; the application component implements it. MyApplication has no injected fields. */
public interface ApplicationInjector {
}
