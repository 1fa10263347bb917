package app.effect.data

import sweet.selfie.beauty.camera.ar.R

/** The AI effects on the home list; strRes is the effect's title. */
enum class AiEffectType(val strRes: Int) {
    THREE_D_CARTOON(R.string.ai_effect_3d_cartoon),
    HAND_DRAWN(R.string.ai_effect_hand_drawn),
    SKETCH(R.string.ai_effect_sketch),
    ART_STYLE(R.string.ai_effect_art_style),
    AI_SKETCH(R.string.ai_effect_ai_sketch),
    COLORIZE(R.string.ai_effect_colorize),
    FACE_STUDIO(R.string.ai_effect_face_studio)
}
