package config;

/** Region of the content servers: the domestic build uses the mainland hosts. */
public final class RegionConfig {
    public static final boolean isChinaRegion = flavor.FlavorConfig.isDomestic;
}
