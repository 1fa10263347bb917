package editor.adapter;

public interface PosterCoverListener {
}
