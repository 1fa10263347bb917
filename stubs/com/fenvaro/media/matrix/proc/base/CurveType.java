// Stand-in for the vendor image library's curve channel type (native library not available here).
package com.fenvaro.media.matrix.proc.base;

public enum CurveType {
    RGB, RED, GREEN, BLUE
}
