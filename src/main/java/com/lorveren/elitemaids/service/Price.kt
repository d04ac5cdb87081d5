/*
 * Price overrides print() because both x and y supply clashing defaults.
 */
package com.lorveren.elitemaids.service

class Price:x,y{
    override fun print() {
    }
}
