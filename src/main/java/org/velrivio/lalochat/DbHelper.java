/*
 * Mirrors one Firebase Realtime Database path in memory. The constructor attaches a child listener
 * that appends each child's key and its groups value to two lists. addGroup writes a new child,
 * which then reaches the list through that same listener. Change, move and remove events are
 * ignored, so the lists only grow. The static instance is bound to the "tradment" path and is a
 * separate object from the per-category helpers MainActivity builds.
 */
package org.velrivio.lalochat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DbHelper {
    private static final DbHelper INSTANCE= new DbHelper("tradment");
    private static final String TAG = "DbHelper";

    private FirebaseDatabase db;
    /**
     * Live list handed out by getGroupsList; readers see entries as onChildAdded appends them.
     */
    List<groups> groupsList=new ArrayList<>();
    List<groups> rightstudentList ;

    /**
     * Child keys in arrival order, kept in step with groupsList.
     */
    List<String> keys=new ArrayList<String>();

    DatabaseReference grouprefrence;


    public DbHelper(String reference)   {
        db= FirebaseDatabase.getInstance();
        grouprefrence = db.getReference(reference);
        grouprefrence.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                try {
                    // The key is recorded before the value is converted. If getValue throws, the
                    // key stays and no group is added, so the two lists can differ in length.
                    keys.add(dataSnapshot.getKey());
                    groupsList.add(dataSnapshot.getValue(groups.class));



                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }

    public static DbHelper getInstance() {

        return INSTANCE;

    }

    public void addGroup(groups group){
        // push() creates a new unique child key under this path; the stored value then comes back
        // through onChildAdded.
        grouprefrence.push().setValue(group);
    }

    public List<groups> getGroupsList() {
        // Returns the field itself, so callers read the same list the listener keeps filling.
        return groupsList;
    }



}
