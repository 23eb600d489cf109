/*
 * Defines the route strings that NavGraph matches, with one object for each destination.
 */
package com.jaltalix.memeMaker.ui.screens

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class NavRoute(val route: String) {
    object Templates : NavRoute("templates")
    object Trending : NavRoute("trending")
    object History : NavRoute("history")
    object Editor : NavRoute("editor/{imageUrl}") {
        /**
         * Encoding stops reserved characters from splitting the path. For example, "a/b c" becomes
         * "a%2Fb+c".
         */
        fun createRoute(imageUrl: String): String {
            val encoded = URLEncoder.encode(imageUrl, StandardCharsets.UTF_8.toString())
            return "editor/$encoded"
        }
    }
}
