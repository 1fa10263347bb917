// Stand-in for a Firebase Analytics stored text preference.
package com.bumptech.glide;

public class s_2 {
    private String value;

    public String c() {
        return value;
    }

    public void d(String text) {
        value = text;
    }
}
