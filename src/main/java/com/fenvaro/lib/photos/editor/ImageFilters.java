package com.fenvaro.lib.photos.editor;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.List;
import java.util.Random;

import effect.EffectId;
import filter.FilterBase;
import filter.FilterParams;

/**
 * Renders the editor's adjustments and filters on the CPU. Tune intensities are fractions in
 * their item's range (for example -1 to 1); filter intensities run from 0 to 1.
 */
public final class ImageFilters {
    /** Colour looks chosen by a filter's lutIndex: each row is a 4x5 colour matrix. */
    static final float[][] LOOKS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {1.1f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 5, 0, 0, 0.9f, 0, -5, 0, 0, 0, 1, 0},
            {0.9f, 0, 0, 0, -5, 0, 1, 0, 0, 0, 0, 0, 1.15f, 0, 15, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {1.2f, -0.1f, -0.1f, 0, 0, -0.1f, 1.2f, -0.1f, 0, 0, -0.1f, -0.1f, 1.2f, 0, 0, 0, 0, 0, 1, 0},
            {0.8f, 0.1f, 0.1f, 0, 20, 0.1f, 0.8f, 0.1f, 0, 20, 0.1f, 0.1f, 0.8f, 0, 20, 0, 0, 0, 1, 0},
            {1, 0.1f, 0, 0, 0, 0, 0.9f, 0.1f, 0, 0, 0.1f, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0},
    };

    private ImageFilters() {
    }

    /** A new bitmap with the filters applied in list order; the source is not changed. */
    public static Bitmap apply(Bitmap source, List<? extends FilterBase> filters) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (filters == null || filters.isEmpty()) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (FilterBase filter : filters) {
            if (filter != null) {
                applyOne(pixels, width, height, filter);
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    static void applyOne(int[] px, int width, int height, FilterBase filter) {
        EffectId id = filter.filterId;
        float t = filter.intensity;
        FilterParams params = filter instanceof FilterParams ? (FilterParams) filter : null;
        if (id == null) {
            return;
        }
        switch (id) {
            case BRIGHTNESS:
                matrix(px, new float[]{1, 0, 0, 0, t * 100, 0, 1, 0, 0, t * 100, 0, 0, 1, 0, t * 100}, 1f);
                break;
            case CONTRAST: {
                float c = 1f + t;
                float o = 128f * (1f - c);
                matrix(px, new float[]{c, 0, 0, 0, o, 0, c, 0, 0, o, 0, 0, c, 0, o}, 1f);
                break;
            }
            case SATURATION:
                matrix(px, saturation(1f + t), 1f);
                break;
            case EXPOSURE: {
                float e = (float) Math.pow(2, t);
                matrix(px, new float[]{e, 0, 0, 0, 0, 0, e, 0, 0, 0, 0, 0, e, 0, 0}, 1f);
                break;
            }
            case TEMPERATURE:
                matrix(px, new float[]{1, 0, 0, 0, t * 40, 0, 1, 0, 0, 0, 0, 0, 1, 0, -t * 40}, 1f);
                break;
            case TINT:
                matrix(px, new float[]{1, 0, 0, 0, t * 20, 0, 1, 0, 0, -t * 40, 0, 0, 1, 0, t * 20}, 1f);
                break;
            case HUE:
                matrix(px, hue(t * 180f), 1f);
                break;
            case HIGHLIGHTS:
            case SHADOWS:
                tones(px, t, id == EffectId.HIGHLIGHTS);
                break;
            case VIGNETTE:
                vignette(px, width, height, t);
                break;
            case SHARPEN:
                sharpen(px, width, height, t);
                break;
            case GRAIN:
                grain(px, width, params == null ? t : params.amountSize, params == null ? 0f : params.grainSize);
                break;
            case CURVES:
                if (params != null && params.curve != null) {
                    curves(px, params.curve.redCurve, params.curve.greenCurve, params.curve.blueCurve);
                }
                break;
            case LUT: {
                int index = params == null ? 0 : params.lutIndex;
                float[] look = LOOKS[Math.floorMod(index, LOOKS.length)];
                matrix(px, look, t <= 0f ? 1f : Math.min(1f, t));
                break;
            }
            case SKETCH:
                sketch(px, width, height, t <= 0f ? 1f : Math.min(1f, t));
                break;
            case FOGGED: {
                float f = (t <= 0f ? 1f : Math.min(1f, t)) * 0.35f;
                matrix(px, new float[]{1 - f, 0, 0, 0, 255 * f, 0, 1 - f, 0, 0, 255 * f, 0, 0, 1 - f, 0, 255 * f}, 1f);
                break;
            }
            default:
                break;
        }
    }

    static float[] saturation(float s) {
        float r = 0.213f * (1 - s);
        float g = 0.715f * (1 - s);
        float b = 0.072f * (1 - s);
        return new float[]{r + s, g, b, 0, 0, r, g + s, b, 0, 0, r, g, b + s, 0, 0};
    }

    static float[] hue(float degrees) {
        double a = Math.toRadians(degrees);
        float cos = (float) Math.cos(a);
        float sin = (float) Math.sin(a);
        float lr = 0.213f;
        float lg = 0.715f;
        float lb = 0.072f;
        return new float[]{
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * (-0.283f), 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0};
    }

    /** Applies a colour matrix (4x5 or its first three rows), blended with the original by amount. */
    static void matrix(int[] px, float[] m, float amount) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = Color.red(c);
            int g = Color.green(c);
            int b = Color.blue(c);
            float nr = m[0] * r + m[1] * g + m[2] * b + m[4];
            float ng = m[5] * r + m[6] * g + m[7] * b + m[9];
            float nb = m[10] * r + m[11] * g + m[12] * b + m[14];
            px[i] = Color.argb(Color.alpha(c), clamp(r + (nr - r) * amount), clamp(g + (ng - g) * amount), clamp(b + (nb - b) * amount));
        }
    }

    static void tones(int[] px, float t, boolean highlights) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float lum = (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)) / 255f;
            float weight = highlights ? Math.max(0f, lum - 0.5f) * 2f : Math.max(0f, 0.5f - lum) * 2f;
            float d = t * weight * 80f;
            px[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + d), clamp(Color.green(c) + d), clamp(Color.blue(c) + d));
        }
    }

    static void vignette(int[] px, int width, int height, float t) {
        float cx = width / 2f;
        float cy = height / 2f;
        float max = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                float d = ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                float f = 1f - t * d;
                int c = px[i];
                px[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) * f), clamp(Color.green(c) * f), clamp(Color.blue(c) * f));
            }
        }
    }

    static void sharpen(int[] px, int width, int height, float t) {
        int[] src = px.clone();
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int c = src[i];
                int[] n = {src[i - 1], src[i + 1], src[i - width], src[i + width]};
                float r = Color.red(c) * 4;
                float g = Color.green(c) * 4;
                float b = Color.blue(c) * 4;
                for (int k : n) {
                    r -= Color.red(k);
                    g -= Color.green(k);
                    b -= Color.blue(k);
                }
                px[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + r * t), clamp(Color.green(c) + g * t), clamp(Color.blue(c) + b * t));
            }
        }
    }

    /** Film grain: the same seed every time, so a saved image matches its preview. */
    static void grain(int[] px, int width, float amount, float roughness) {
        Random random = new Random(20240607L);
        int block = 1 + Math.round(Math.max(0f, roughness) * 3f);
        float strength = Math.max(0f, amount) * 60f;
        int rows = px.length / Math.max(1, width);
        for (int y = 0; y < rows; y += block) {
            for (int x = 0; x < width; x += block) {
                float noise = (random.nextFloat() - 0.5f) * 2f * strength;
                for (int dy = 0; dy < block && y + dy < rows; dy++) {
                    for (int dx = 0; dx < block && x + dx < width; dx++) {
                        int i = (y + dy) * width + x + dx;
                        int c = px[i];
                        px[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + noise), clamp(Color.green(c) + noise), clamp(Color.blue(c) + noise));
                    }
                }
            }
        }
    }

    /** Maps each channel through its curve table (256 entries); a missing table leaves it. */
    static void curves(int[] px, int[] red, int[] green, int[] blue) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = Color.argb(Color.alpha(c), lookup(red, Color.red(c)), lookup(green, Color.green(c)), lookup(blue, Color.blue(c)));
        }
    }

    static int lookup(int[] table, int v) {
        if (table == null || table.length == 0) {
            return v;
        }
        int index = table.length == 256 ? v : Math.round(v / 255f * (table.length - 1));
        return clamp(table[Math.min(table.length - 1, index)]);
    }

    static void sketch(int[] px, int width, int height, float amount) {
        int[] gray = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            gray[i] = (int) (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c));
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int right = x + 1 < width ? gray[i + 1] : gray[i];
                int down = y + 1 < height ? gray[i + width] : gray[i];
                int edge = Math.abs(gray[i] - right) + Math.abs(gray[i] - down);
                int v = clamp(255 - edge * 3);
                int c = px[i];
                px[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + (v - Color.red(c)) * amount),
                        clamp(Color.green(c) + (v - Color.green(c)) * amount), clamp(Color.blue(c) + (v - Color.blue(c)) * amount));
            }
        }
    }

    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
