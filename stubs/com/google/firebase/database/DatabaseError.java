// Stand-in for the Firebase realtime database (see FirebaseDatabase): the in-memory tree never
// fails, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
