/*
 * Keeps the worn props keyed by creation timestamp and mirrors each change to a lazily created
 * controller: addProp stores a new prop and sends an ADD task with its data, and clearProps sends
 * a REMOVE task for every stored prop in insertion order before emptying the map.
 */
package app.prop;

import com.faceunity.core.controller.prop.k_2;
import com.faceunity.core.controller.prop.l_2;
import com.faceunity.core.controller.prop.m_2;
import kotlin.jvm.internal.Intrinsics;

import lazyutil.LazyUtils;
import app.log.KitLogger;
import app.propdata.EntryKey;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lazyinit.LazyValue;

/**
 * 道具容器，用于管理控制BaseProp
 */
public final class PropContainer {

    /**
     * volatile so a reference written by one thread is seen by others.
     */
    public static volatile PropContainer instance;

    public static final Object lock = new Object();

    public final LazyValue controllerLazy = LazyUtils.lazy(PropControllerSupplier.INSTANCE);

    /**
     * A synchronized wrapper over a LinkedHashMap, so each single call locks the map and iteration
     * follows insertion order.
     */
    public final Map<Long, BaseProp> propMap = Collections.synchronizedMap(new LinkedHashMap());


    //道具的穿戴, 在创建对应的道具后将道具存储在Map中，以创建时间为key，然后交给控制器
    //将道具穿戴上
    public final void addProp(BaseProp prop) {
        // getClass here only forces a NullPointerException when propInfo is null, before anything
        // is stored.
        prop.propInfo.getClass();
        long key = prop.createdAt;
        Map map = this.propMap;
        // A prop whose timestamp is already present is only logged, so adding the same prop twice
        // sends one ADD task.
        if (map.containsKey(key)) {
            KitLogger.log("KIT_PropContainer", "this prop already added ");
        } else {
            this.propMap.put(key, prop);
            k_2 controller = (k_2) this.controllerLazy.getValue();
            EntryKey data = prop.toData();
            controller.getClass();
            l_2 task = new l_2(m_2.ADD, data, null, null, 12);
            controller.a(task);
        }
    }

    public final void clearProps() {
        Map map = this.propMap;
        Intrinsics.checkNotNull(map, "propMap");
        Iterator iterator = map.entrySet().iterator();
        // Each stored prop is rebuilt with toData and sent as its own REMOVE task; the map is
        // cleared only after the loop, so an exception from the controller leaves all props
        // stored.
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            BaseProp prop = (BaseProp)entry.getValue();
            k_2 controller = (k_2) this.controllerLazy.getValue();
            EntryKey data = prop.toData();
            controller.getClass();
            l_2 task = new l_2(m_2.REMOVE, data, null, null, 12);
            controller.a(task);
        }

        this.propMap.clear();
    }
}
