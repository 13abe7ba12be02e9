package com.privofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The full-screen notice: nothing in the program starts it, so the server names it in a push of type OPENCLASS with
 * the bulletin as its "data"; back is kept from it, so its button is the way on.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {

    private final AppDriver d = new AppDriver();

    private SystemNotice open(String bulletin) throws Exception {
        return d.openFromPush(SystemNotice.class,
                "{\"key\":\"data\",\"value\":" + new com.google.gson.JsonPrimitive(bulletin) + "}");
    }

    @Test
    public void aNoticeWithoutALinkClosesOnItsButton() throws Exception {
        SystemNotice notice = open("{\"bulletin_title\":\"Maintenance\",\"bulletin_content\":\"Back at noon\"}");
        Button button = notice.findViewById(R.id.button);
        assertEquals("ipartapp_string00000222", button.getText().toString());
        d.click(button);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void aNoticeWithAnEmptyLinkClosesOnItsButtonAndOpensNothing() throws Exception {
        SystemNotice notice = open("{\"bulletin_title\":\"Maintenance\",\"bulletin_link\":\"\"}");
        Button button = notice.findViewById(R.id.button);
        assertEquals("ipartapp_string00000222", button.getText().toString());
        d.click(button);
        assertTrue(notice.isFinishing());
        assertNull(shadowOf(notice).getNextStartedActivity());
    }
}
