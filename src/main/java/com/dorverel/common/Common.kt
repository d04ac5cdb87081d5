/*
 * Declares an empty class Common with no members, state or behaviour.
 */
package com.dorverel.common

class Common {

}
