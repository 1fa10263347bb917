package effect

/** Type of the camera screen's effectHelper slot, which nothing injects or reads. */
class EffectHelper
