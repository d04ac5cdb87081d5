/*
 * Declares interface x whose print() defaults to doing nothing.
 */
package com.lorveren.elitemaids.service

interface x {
    fun print() {}
}
