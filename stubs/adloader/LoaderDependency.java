// Stands in for the ads SDK's native ad loader dependency.
package adloader;

public interface LoaderDependency {
}
