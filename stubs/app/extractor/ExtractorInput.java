// Stands in for ExoPlayer's extractor input.
package app.extractor;

public interface ExtractorInput {
}
