// Stand-in for Google's User Messaging Platform listener told when a consent form fails to load.
package consent;

import com.google.android.ump.FormError;

public interface FormLoadFailureListener {
    void c(FormError error);
}
