// Stand-in for AndroidX Hilt Work (androidx.hilt:hilt-work, not served here): the @HiltWorker marker; no Hilt worker factory is generated.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
