/*
 * Turns an object into a map by calling each no-argument method whose name starts with get. Each
 * value is keyed by the method name without the prefix.
 */
package net.jallarex.health.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * JavaBean 转 Map：以 getter 名去掉 "get" 为键，值为 null 时存入空字符串
 */
public class Bean2MapUtils {

    public static Map<String, Object> bean2Map(Object bean) {
        Map<String, Object> map = new HashMap<String, Object>();
        // getDeclaredMethods lists only methods of the bean's own class, so inherited getters add
        // no keys. Private ones fail to invoke and are skipped by the catch.
        for (Method method : bean.getClass().getDeclaredMethods()) {
            if (method.getName().startsWith("get") && method.getParameterTypes().length == 0) {
                try {
                    Object value = method.invoke(bean);
                    // The key keeps its case, so getID gives "ID"; a null value is stored as "".
                    map.put(method.getName().substring(3), value == null ? "" : value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
