// ListPreloader.PreloadModelProvider under its shortened name.
package com.bumptech.glide;

public interface i_2 extends ListPreloader.PreloadModelProvider<Object> { }
