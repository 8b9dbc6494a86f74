// Stand-in for Firebase Realtime Database, not the real server: listener of FirebaseDatabase's
// in-memory tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
