// Stand-in for Google Mobile Ads' ad listener binder interface (no members called).
package app.ads;

public interface AdSettingsListener { }
