/*
 * Checks, with plain JUnit and no Android runner, that DbHelper instances on one database path
 * share their groups, while a store on another path stays empty.
 */
package org.velrivio.lalochat;

import static org.junit.Assert.*;

import org.junit.Test;

public class DbHelperTest {

    static String names(DbHelper store) {
        StringBuilder names = new StringBuilder();
        for (groups group : store.getGroupsList()) {
            names.append(group.getGroupname()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void storesMirrorTheirPathsChildrenInOrder() {
        DbHelper writer = new DbHelper("mirrored");
        DbHelper other = new DbHelper("not-mirrored");
        writer.addGroup(AppTest.group("a", "https://chat.whatsapp.com/a"));
        // Made after a is stored, so seeing a here shows that earlier children are picked up; b
        // and c then check that additions from either side reach both, in order.
        DbHelper later = new DbHelper("mirrored");
        writer.addGroup(AppTest.group("b", "https://chat.whatsapp.com/b"));
        later.addGroup(AppTest.group("c", "https://chat.whatsapp.com/c"));

        assertEquals("a b c", names(writer));
        assertEquals("a b c", names(later));
        assertEquals(writer.keys, later.keys);
        assertTrue(other.getGroupsList().isEmpty());
        assertEquals("https://chat.whatsapp.com/c", later.getGroupsList().get(2).getGroup_url());
    }
}
