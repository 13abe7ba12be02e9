package v4.main.Bill.Charges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spending screen as the program opens it: nothing in the tree starts it, so the server names it in a push of
 * type OPENCLASS (NotificationActionHandler) with the member's purchase status from the stand-in as its
 * JSON_INFORMATION; the charges page lists the member's running charges, or its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargesActivityTest {

    private final AppDriver d = new AppDriver();

    private ChargesActivity open(String me) throws Exception {
        String info = d.server.state().purchases().information(me).toString();
        return d.openFromPush(ChargesActivity.class,
                "{\"key\":\"JSON_INFORMATION\",\"value\":" + new com.google.gson.JsonPrimitive(info) + "}");
    }

    @Test
    public void theMembersRunningVipIsListedWithItsDueDate() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().purchases().subscribe(me, "vip_3_month");
        ChargesActivity a = open(me);
        d.until(x -> a.findViewById(R.id.tv_diamond) != null, 10000);
        TextView diamond = a.findViewById(R.id.tv_diamond);
        assertEquals(View.VISIBLE, diamond.getVisibility());
        assertTrue(diamond.getText().toString(), diamond.getText().toString().startsWith("ipartapp_string00002221 / 20"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_nocharges).getVisibility());
    }

    @Test
    public void aMemberWithoutChargesSeesTheEmptyPage() throws Exception {
        ChargesActivity a = open(d.server.state().memberByEmail("demo@mail.example").no);
        d.until(x -> a.findViewById(R.id.ll_nocharges) != null, 10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nocharges).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_diamond).getVisibility());
    }
}
