/*
 * Immutable pairing of an image resource id with a BannerKind, compared and hashed by both fields
 * so that equal contents make equal entries.
 */
package app.effect.data;

public final class CarouselData {

    public static final int DEFAULT_VALUE = 0;
    public final int imgRes;
    public final BannerKind carouselKind;

    public CarouselData(int imgRes, BannerKind carouseEnum) {
        this.imgRes = imgRes;
        this.carouselKind = carouseEnum;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselData)) {
            return false;
        }
        CarouselData other = (CarouselData) obj;
        if (this.imgRes != other.imgRes) {
            return false;
        }
        // BannerKind is compared by reference, which is enough because enum constants are
        // singletons.
        return this.carouselKind == other.carouselKind;
    }

    @Override
    public final int hashCode() {
        // For example, imgRes 5 gives 155 plus the kind's hash; a null carouselKind makes this
        // throw.
        return this.carouselKind.hashCode() + (Integer.hashCode(this.imgRes) * 31);
    }

    @Override
    public final String toString() {
        return "CarouseData(imgRes=" + this.imgRes + ", carouseEnum=" + this.carouselKind + ")";
    }
}
