/*
 * Fills and submits FeedbackActivity's form through typeAndSend. The tests then check either the
 * mailto ACTION_SENDTO intent the form starts and that the activity finishes, or, when no mail
 * activity can be started, that the form stays open and shows the feedback_failed toast.
 */
package net.fenvaro.android.xmlparser.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The feedback form that the settings screen opens: the text goes out as an e-mail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static FeedbackActivity typeAndSend(String text, boolean mailAppThere) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // checkActivities(true) makes Robolectric refuse to start an activity that nothing
        // resolves, and none is registered here, so !mailAppThere simulates a device without a
        // mail app; with false, the intent is simply recorded.
        shadowOf(activity.getApplication()).checkActivities(!mailAppThere);
        // The form is the first child of the content root, with the text field at index 0 and the
        // send button at index 1; both are found by position.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        View send = form.getChildAt(1);
        UserTap.tap(send);
        return activity;
    }

    @Test
    public void sendMailsTheTextAndCloses() {
        FeedbackActivity activity = typeAndSend("  the crop tool is great  ", true);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mailed text is trimmed: the leading and trailing spaces are dropped.
        assertEquals("the crop tool is great", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noMailAppKeepsTheFormAndSaysSo() {
        FeedbackActivity activity = typeAndSend("hello", false);
        assertFalse(activity.isFinishing());
        // The form stays open and reports the failure with a toast instead of finishing.
        assertEquals(activity.getString(R.string.feedback_failed), ShadowToast.getTextOfLatestToast());
    }
}
