/*
 * Tests the category lists: each test seeds groups into one of MainActivity's stores, taps that
 * category's button, lays the list out with shownList and finds rows by group name, covering
 * order, the empty category's timed toasts, the join button's link check and the share intent.
 */
package org.velrivio.lalochat;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each test works in a category of its own, since the stores outlive a test. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest extends AppTest {

    @Test
    public void categoryListsItsGroupsLastAddedOnTop() {
        activity.sport.addGroup(group("first", "https://chat.whatsapp.com/first"));
        activity.sport.addGroup(group("second", "https://chat.whatsapp.com/second"));
        activity.technic.addGroup(group("elsewhere", "https://chat.whatsapp.com/elsewhere"));
        click(R.id.Sport);
        assertEquals("قروبات رياضية", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = shownList();
        assertEquals(2, list.getChildCount());
        // The later group, second, must sit above first, so the newest is shown first.
        assertTrue(row(list, "second").getTop() < row(list, "first").getTop());
        // AppTest.group sets the description to about plus the name, and the row's list_age view
        // is expected to show it.
        assertEquals("about second",
                ((TextView) row(list, "second").findViewById(R.id.list_age)).getText().toString());
    }

    @Test
    public void emptyCategoryWaitsThenShowsTheGroupThatArrives() {
        click(R.id.news);
        assertEquals("انتظر للتحميل من فضلك", ShadowToast.getTextOfLatestToast());
        // Still the first toast after 8 s but a different one by 9 s, so the switch comes more
        // than 8 and at most 9 seconds after the tap.
        idle(8000);
        assertEquals("انتظر للتحميل من فضلك", ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertEquals("تأكد من توصيل النت لديك", ShadowToast.getTextOfLatestToast());
        // Another client of the database writes to the same path.
        FirebaseDatabase.getInstance().getReference("news").push()
                .setValue(group("arrived", "https://chat.whatsapp.com/arrived"));
        // setValue stores the child under news and reports it to that path's listeners at once;
        // the idle lets the main thread act on it before the row lookup.
        idle(1000);
        row(shownList(), "arrived");
    }

    @Test
    public void joinOpensOnlyInviteLinks() {
        // The join must drop the leading colon and open the rest, while the other host must open
        // nothing.
        activity.learning.addGroup(group("colon", ":https://chat.whatsapp.com/AbC"));
        activity.learning.addGroup(group("other", "https://example.com/AbC"));
        click(R.id.Learning);
        RecyclerView list = shownList();
        click(row(list, "colon").findViewById(R.id.addButton));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chat.whatsapp.com/AbC", view.getDataString());
        click(row(list, "other").findViewById(R.id.addButton));
        // The first intent was already taken by nextStarted, so null here means the second tap
        // started nothing.
        assertNull(nextStarted());
    }

    @Test
    public void shareSendsTheGroupsLink() {
        activity.tradment.addGroup(group("shared", "https://chat.whatsapp.com/shared"));
        click(R.id.Tradment);
        click(row(shownList(), "shared").findViewById(R.id.sharegroup));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("مجموعة واتساب", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://chat.whatsapp.com/shared", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
