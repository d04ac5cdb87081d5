/*
 * Declares interface y whose print() defaults to doing nothing.
 */
package com.lorveren.elitemaids.service

interface y {
    fun print() {}
}
