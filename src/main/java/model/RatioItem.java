package model;

import cropview.RatioType;
import ratio.AspectRatio;

/** One entry of the crop ratio list: its icon's ratio and the crop frame ratio it sets. */
public final class RatioItem {
    public AspectRatio aspectRatio;
    public RatioType ratioType;
}
