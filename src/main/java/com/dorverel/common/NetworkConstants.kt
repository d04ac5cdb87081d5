/*
 * Holds the API base URL; its trailing slash lets relative paths resolve.
 */
package com.dorverel.common

object NetworkConstants {
    const val BaseUrl = "https://api.example:3443/api/app/public/api/"

}
