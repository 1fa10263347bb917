/*
 * Pause and resume hooks; PipelineFragmentBase.stopPlayback calls pause.
 */
package app.pipeline;

public interface PlaybackController {
    void pause();
    void resume();
}
