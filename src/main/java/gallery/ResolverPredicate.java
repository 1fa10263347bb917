/*
 * Single-method check that answers true or false for a given ContentResolver.
 */
package gallery;

import android.content.ContentResolver;

public interface ResolverPredicate {
    boolean isValid(ContentResolver contentResolver);
}
