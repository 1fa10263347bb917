// Stand-in for Firebase Analytics' consent types.
package df;

public enum e_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
