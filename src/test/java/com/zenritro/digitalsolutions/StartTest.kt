package com.zenritro.digitalsolutions

import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun nobodySignedInShowsLogin() {
        val main = launch(MainActivity::class.java)
        idleFor(1500)
        follow(main, Login::class.java)
    }

    @Test
    fun signInFixtureOpensHome() {
        signIn("Customer")
        signIn("Freelancer")
    }
}
