// Stands in for ExoPlayer's DvbSubtitle: the cues of one decoded DVB page.
package app.subtitle.output;

import app.subtitle.SubtitleResult;

import java.util.List;

public final class SubtitleOutput implements SubtitleResult {
    public final List cues;
    public final int kind;

    public SubtitleOutput(List cues, int kind) {
        this.cues = cues;
        this.kind = kind;
    }
}
