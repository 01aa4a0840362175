// Stand-in for Anko's Toasts.kt (called from Java as ToastsKt.longToast).
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.longToast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }
