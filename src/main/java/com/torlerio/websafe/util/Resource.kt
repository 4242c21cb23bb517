package com.torlerio.websafe.util

// a sealed class which represents the different states of a resource: success, error or loading
sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null
){
    /**
     * Error always has a message. Success and Loading carry only optional data.
     */
    class Success<T>(data: T?): Resource<T>(data)
    class Error<T>(
        message: String,
        data: T? = null):Resource<T>(data, message)

    class Loading<T>(data: T? = null): Resource<T>(data)
}
