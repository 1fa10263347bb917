/*
 * Callback that receives a pipeline fragment together with an integer result code.
 */
package app.pipeline;

public interface OnResultListener {
    void onResult(PipelineFragmentBase pipelineFragmentBase, int code);
}
