// Stand-in for Google Mobile Ads' response info binder interface (no members called).
package app.ads;

public interface ResponseInfoInterface { }
