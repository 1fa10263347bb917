/*
 * Gives every prop an identity taken from System.nanoTime at construction and obtains its
 * controller lazily. toData packs the bundle, subclass extras, visibility, a propType tag and that
 * timestamp into an EntryKey, and setValue sends a value update tagged with the same timestamp to
 * the controller.
 */
package app.prop;

import com.faceunity.core.controller.prop.g_2;
import com.faceunity.core.controller.prop.k_2;
import com.faceunity.core.controller.prop.l_2;
import com.faceunity.core.controller.prop.m_2;
import kotlin.jvm.internal.Intrinsics;

import lazyutil.LazyUtils;
import app.propdata.EntryKey;
import app.propdata.TextureBundle;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import lazyinit.LazyValue;

/**
 * 所有道具或者效果的抽象基类，实现数据转换
 */
public abstract class BaseProp {

    public final TextureBundle propInfo;
    public final LazyValue controllerLazy;
    /**
     * PropContainer stores props under this value and setValue tags every update with it.
     */
    public final long createdAt;

    /**
     * Never changes, so toData always reports the prop as visible.
     */
    public final boolean visible = true;

    public BaseProp(TextureBundle propInfo) {
        this.propInfo = propInfo;
        this.controllerLazy = LazyUtils.lazy(PropControllerProvider.INSTANCE);
        this.createdAt = System.nanoTime();
    }

    // 将自身属性及配置转换为数据格式
    public final EntryKey toData() {
        TextureBundle entry = this.propInfo;    // 道具本身
        LinkedHashMap<String, Object> extras = this.getExtras(); //道具的信息映射到extras完成参数的对应
        boolean visible = this.visible;
        Map<String, Object> tags = new LinkedHashMap();
        int propType = 0;

        // The first matching branch wins. A prop matching none of these classes also reports
        // propType 0, the same as StickerProp.
        if (this instanceof StickerProp) {
            propType = 0;
        } else if (this instanceof ArProp) {
            propType = 2;
        } else if (this instanceof LineProp) {
            propType = 4;
        } else if (this instanceof SceneProp) {
            propType = 3;
        } else if (this instanceof PlainProp) {
            propType = 5;
        } else if (this instanceof ErProp) {
            propType = 7;
        } else if (this instanceof FaceWarpProp) {
            propType = 8;
        } else if (this instanceof GrProp) {
            propType = 9;
        }

        // The tag map holds only propType, so an ArProp yields {propType=2}.
        tags.put("propType", propType);
        long createAt = this.createdAt;
        return new EntryKey(entry, extras, visible, tags, createAt);
    }

    //将道具中的属性映射到extras中，完成对应参数
    public LinkedHashMap<String, Object> getExtras() {
        // Base props contribute no extras; a new empty map is returned on each call, so callers
        // may modify it.
        return new LinkedHashMap<String, Object>();
    }

    /**
     * value must be non-null while identifier is not checked; the update carries createdAt and
     * identifier and is wrapped in a UNIT task.
     */
    public final void setValue(Serializable value, String identifier) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The controller is created on first use through the lazy value.
        k_2 controller = (k_2) this.controllerLazy.getValue();
        g_2 update = new g_2(controller, this.createdAt, identifier, value);
        controller.a(new l_2(m_2.UNIT, null, null, update, 6));
    }
}
