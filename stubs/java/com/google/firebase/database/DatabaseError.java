// Stand-in for Firebase Realtime Database, not the real server: the in-memory tree never fails,
// so no DatabaseError is ever made; the type is here for ValueEventListener.onCancelled.
package com.google.firebase.database;

/**
 * Has none of the real class's members, such as getMessage, getCode or toException.
 */
public class DatabaseError {

    private DatabaseError() {
    }
}
