package com.eldero.android.complat.http.exception

import retrofit2.HttpException

/**
 * A failed request: the HTTP status code, or -1 when no response came.
 */
class ApiException(val code: Int, message: String) : Exception(message) {

    companion object {

        @JvmStatic
        fun from(e: Throwable): ApiException = when (e) {
            is ApiException -> e
            is HttpException -> ApiException(e.code(), e.message())
            else -> ApiException(-1, e.message ?: e.toString())
        }
    }
}
