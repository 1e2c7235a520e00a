/*
 * Drives the add-group form through MainActivity: add opens it from the drawer, fills it, picks a
 * spinner position and presses add, and lastName reads a store's newest group, since stores keep
 * earlier tests' groups and counts can't be relied on.
 */
package org.velrivio.lalochat;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataEntryFragmentTest extends AppTest {

    /** Opens the form from the drawer, fills it in, picks a category and presses add. */
    EditText add(String name, String url, int category) {
        pickInDrawer(R.id.addyourself);
        Spinner spinner = activity.findViewById(R.id.spinner);
        spinner.setSelection(category);
        // Lets the main looper run the spinner's pending callbacks, so the chosen category is in
        // effect before add is pressed.
        idle(100);
        EditText nameField = activity.findViewById(R.id.Name);
        nameField.setText(name);
        ((EditText) activity.findViewById(R.id.description)).setText(name.isEmpty() ? "" : "about " + name);
        ((EditText) activity.findViewById(R.id.group_url)).setText(url);
        click(R.id.add_button);
        return nameField;
    }

    static String lastName(DbHelper store) {
        return store.getGroupsList().isEmpty() ? null
                : store.getGroupsList().get(store.getGroupsList().size() - 1).getGroupname();
    }

    @Test
    public void addsTheGroupToThePickedCategory() {
        // Ordered to match spinner positions: position 3, for example, must land in technic, which
        // the Technic row lookup at the end confirms on screen.
        DbHelper[] stores = {activity.islamic, activity.kokteal, activity.sport, activity.technic,
                activity.tradment, activity.learning, activity.news};
        String[] labels = activity.getResources().getStringArray(R.array.categories);
        for (int category = 0; category < stores.length; category++) {
            EditText nameField = add(labels[category], "https://chat.whatsapp.com/c" + category, category);
            assertEquals(labels[category], lastName(stores[category]));
            assertEquals("تم اضافة مجموعتك بنجاح", ShadowToast.getTextOfLatestToast());
            assertEquals("main", activity.getVisibleFragment().getTag());
            // Success must return to the fragment tagged main and clear the name field that add
            // hands back.
            assertEquals("", nameField.getText().toString());
        }
        click(R.id.Technic);
        row(shownList(), labels[3]);
    }

    @Test
    public void refusesEmptyFieldsAndOtherHosts() {
        add("", "https://chat.whatsapp.com/empty", 0);
        assertEquals("أكمل الحقول الفارغة", ShadowToast.getTextOfLatestToast());
        add("other host", "https://example.com/x", 0);
        assertEquals("ادخل رابط مجموعة صحيح", ShadowToast.getTextOfLatestToast());
        // assertNotEquals also passes when the store is empty and lastName returns null.
        assertNotEquals("other host", lastName(activity.islamic));
        assertTrue(activity.getVisibleFragment() instanceof DataEntryFragment);
    }

    /** The form and the join button apply one rule to the same links. */
    @Test
    public void bothPlacesApplyTheInviteLinkRule() {
        for (String link : new String[] {"https://chat.whatsapp.com/a", "HTTP://Chat.WhatsApp.com/b",
                ":https://chat.whatsapp.com/c"}) {
            // Each link first goes to the join path, where a started activity means accepted;
            // nextStarted takes that intent off the queue, so the next check starts empty.
            activity.groupsubscribtion(link);
            assertNotNull(link, nextStarted());
            add("accepted " + link, link, 0);
            assertEquals("accepted " + link, lastName(activity.islamic));
        }
        // Refused: a non-http scheme, no scheme at all, and a host that only begins with the
        // invite host.
        for (String link : new String[] {"ftp://chat.whatsapp.com/x", "chat.whatsapp.com/x",
                "https://chat.whatsapp.com.example.com/x"}) {
            activity.groupsubscribtion(link);
            assertNull(link, nextStarted());
            add("refused " + link, link, 0);
            assertEquals("ادخل رابط مجموعة صحيح", ShadowToast.getTextOfLatestToast());
        }
    }
}
