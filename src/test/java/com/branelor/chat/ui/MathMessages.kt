package com.branelor.chat.ui

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.runBlocking
import stubs.host.AppHost

private fun AppHost.waitFor(text: String) {
    fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
    val global = WindowManagerGlobal.getInstance()
    repeat(50) { if (global.viewRootNames.any { global.getRootView(it)?.shows() == true }) return; settle(200) }
}

/**
 * Signs the seeded guardian in to Rooms and opens [className] Messages of [ward] (chosen in the menu;
 * none: the current one, Alex) ([prepare] runs on the server first).
 */
internal fun AppHost.openMathMessagesList(ward: String? = null, className: String = "Math 5", prepare: () -> Unit = {}) {
    start()
    prepare()
    val main = (activity as MainActivity).mainViewModel
    main.authRepository.saveUserToken(server.tokenFor("dana.rivera@parents.example"))
    runBlocking {
        listOf("u-student-1", "u-student-2").forEach { main.classesRepository.getClasses(it) }
        main.classesRepository.setClassesForWard("u-student-1")
    }
    main.setRoomsView(true)
    run("click menuButton")
    waitFor("Sam Rivera")
    ward?.let { run("click $it") }
    run("click schoolDistrict")
    run("click $className")
    waitFor("Messages")
    run("click Messages")
}
