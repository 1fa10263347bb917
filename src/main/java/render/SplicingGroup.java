package render;

import com.fenvaro.media.matrix.proc.BrushListener;

/** The GL context of a GpuImageProc, with the texture output that feeds frames back to it. */
public class SplicingGroup {
    public final long glContext;
    public final BrushListener output;

    public SplicingGroup(long glContext, BrushListener output) {
        this.glContext = glContext;
        this.output = output;
    }
}
