/*
 * One step in a chain of parent links, rendered by toString as a JSONPath-style string and cached
 * in pathCache. The root is "$", Integer keys become "[n]" and other keys ".key", so root →
 * "items" → 2 gives "$.items[2]". parent and key are final, which keeps the cache valid. value and
 * type can change but never appear in the string.
 */
package app.api.util;

import java.lang.reflect.Type;

public final class JsonPath {
   public transient String pathCache;
   public final JsonPath parent;
   public Object value;
   public Type type;
   public final Object key;

   public JsonPath(JsonPath jsonPath, Object value, Object key) {
      this.parent = jsonPath;
      this.value = value;
      this.key = key;
   }

   @Override
   public final String toString() {
      // Each node builds its string once, reusing the parent's cached string for the prefix.
      if (this.pathCache == null) {
         if (this.parent == null) {
            this.pathCache = "$";
         } else if (this.key instanceof Integer) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.parent.toString());
            builder.append("[");
            builder.append(this.key);
            builder.append("]");
            this.pathCache = builder.toString();
         } else {
            StringBuilder builder = new StringBuilder();
            builder.append(this.parent.toString());
            builder.append(".");
            builder.append(this.key);
            this.pathCache = builder.toString();
         }
      }

      return this.pathCache;
   }
}
