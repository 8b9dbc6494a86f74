// Stand-in for firebase-common-ktx, not the real service: the object the ktx extensions hang on.
package com.google.firebase.ktx

object Firebase
