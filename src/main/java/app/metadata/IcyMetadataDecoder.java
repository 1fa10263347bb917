/*
 * Decodes an ICY stream metadata block into an IcyInfo: the bytes are decoded as UTF-8, or as
 * ISO-8859-1 when UTF-8 fails, then scanned for key='value'; pairs. The raw bytes are always kept;
 * if neither charset decodes them, title and URL stay null.
 */
package app.metadata;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mediadecoder.MediaMetadataDecoder;
import mediadecoder.MetadataBuffer;
import mediautil.TextUtil;

public final class IcyMetadataDecoder implements MediaMetadataDecoder {
    /**
     * Non-greedy groups with DOTALL end each pair at the first quote-semicolon, so
     * StreamTitle='A';StreamUrl='B'; yields two matches, and values may span newlines.
     */
    public static final Pattern STREAM_TITLE_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
    public final CharsetDecoder utf8Decoder;
    public final CharsetDecoder latin1Decoder;

    public IcyMetadataDecoder() {
        Charset utf8Charset = Charset.forName("UTF-8");
        utf8Decoder = utf8Charset.newDecoder();

        Charset latin1Charset = Charset.forName("ISO-8859-1");
        latin1Decoder = latin1Charset.newDecoder();
    }


    @Override
    public final Metadata decode(MetadataBuffer inputBufferV2) {

        ByteBuffer buffer = inputBufferV2.data;
        buffer.getClass();

        // Try UTF-8 first, then fall back to ISO-8859-1.
        String text;
        try {
            text = utf8Decoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            text = null;
        } finally {
            // Resetting the decoder and rewinding the buffer in finally lets the fallback decode
            // and the raw copy below both start at position zero, even after a failure.
            utf8Decoder.reset();
            buffer.rewind();
        }
        if (text == null) {
            try {
                text = latin1Decoder.decode(buffer).toString();
            } catch (CharacterCodingException e1) {
                text = null;
            } finally {
                latin1Decoder.reset();
                buffer.rewind();
            }
        }

        byte[] rawMetadata = new byte[buffer.limit()];
        buffer.get(rawMetadata);

        if (text == null) {
            return new Metadata(new IcyInfo(null, null, rawMetadata));
        }
        String title = null;
        String url = null;
        Matcher matcher = STREAM_TITLE_PATTERN.matcher(text);
        int matchPos = 0;
        while (matcher.find(matchPos)) {
            // Keys are matched case-insensitively by lowercasing; unknown keys are skipped, and a
            // repeated key keeps its last value.
            String key = TextUtil.toLowerInvariant(matcher.group(1));
            String value = matcher.group(2);
            switch (key) {
                case "streamurl":
                    url = value;
                    break;
                case "streamtitle":
                    title = value;
                    break;
            }
            matchPos = matcher.end();
        }
        return new Metadata(new IcyInfo(title, url, rawMetadata));
    }
}
