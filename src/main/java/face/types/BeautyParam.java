package face.types;

/** Beauty parameters whose intensity mode can be chosen (BeautyConfig.setIntensityMode). */
public enum BeautyParam {
    REMOVE_POUCH_INTENSITY,
    REMOVE_NASOLABIAL_FOLDS_INTENSITY,
    EYE_ENLARGING_INTENSITY,
    MOUTH_INTENSITY
}
