/*
 * Tags a result as loading, success or error; each state carries nullable data, and Error adds its
 * throwable.
 */
package com.jaltalix.memeMaker.ui.screens.templates

sealed class Resource<T>(val data: T? = null, val error: Throwable? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(throwable: Throwable, data: T? = null) : Resource<T>(data, throwable)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
