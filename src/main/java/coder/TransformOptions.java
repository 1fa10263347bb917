// Options for decoding and encoding a resource.
package coder;

public class TransformOptions {
}
