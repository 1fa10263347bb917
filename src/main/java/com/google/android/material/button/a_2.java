package com.google.android.material.button;

// MaterialButton's pressed-state listener under its shortened name; the merged class declares none of its methods.
public interface a_2 {
}
