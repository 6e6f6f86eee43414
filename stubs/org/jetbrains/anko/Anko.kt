// Stand-in for the Anko helpers (org.jetbrains.anko) the app calls: find a view by id and start
// an activity with extras given as pairs.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
