package videoprop;

import app.prop.BaseProp;
import app.propdata.TextureBundle;

/** A prop whose effect is a video clip played with the camera. */
public final class VideoProp extends BaseProp {
    public VideoProp(TextureBundle propInfo) {
        super(propInfo);
    }
}
