// Stands in for Tencent Cloud SDK's model base: flattens a model's fields into request parameters.
package com.tencentcloudapi.common;

import java.util.HashMap;

public abstract class AbstractModel {
    public abstract void toMap(HashMap<String, String> map, String prefix);

    protected <V> void setParamSimple(HashMap<String, String> map, String key, V value) {
        if (value != null) {
            map.put(key, String.valueOf(value));
        }
    }

    protected <V extends AbstractModel> void setParamArrayObj(HashMap<String, String> map, String prefix, V[] array) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                array[i].toMap(map, prefix + i + ".");
            }
        }
    }
}
