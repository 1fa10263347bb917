/*
 * Immutable pair of a local resource id and an AiEffectType, compared and hashed by both fields.
 */
package app.effect.data;

public final class AiEffectData {
    public final int localRes;
    public final AiEffectType effectType;

    public AiEffectData(int localRes, AiEffectType effectType) {
        this.localRes = localRes;
        this.effectType = effectType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiEffectData)) {
            return false;
        }
        AiEffectData other = (AiEffectData) obj;
        if (this.localRes != other.localRes) {
            return false;
        }
        return this.effectType == other.effectType;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * localRes plus the enum's hash. Enum hashes are identity-based, so the
        // value differs between runs, and a null effectType throws here.
        return this.effectType.hashCode() + (Integer.hashCode(this.localRes) * 31);
    }

    @Override
    public final String toString() {
        return "AiEffectData(localRes=" + this.localRes + ", enum=" + this.effectType + ")";
    }
}
