/*
 * Lets callers navigate by route string with a Bundle of arguments by resolving the route to a
 * graph node id.
 */
package com.renlaren.moscow2025.presentation.navigation

import android.os.Bundle
import androidx.navigation.NavController

fun NavController.navigate(
    route: String,
    args: Bundle,
) {
    // An unknown route gives null, so nothing happens.
    graph.findNode(route)?.id?.let {
        navigate(resId = it, args = args, navOptions = null, navigatorExtras = null)
    }
}
