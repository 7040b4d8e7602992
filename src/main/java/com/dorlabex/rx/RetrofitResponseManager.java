/*
 * Declares a package-private class that has no fields or methods.
 */
package com.dorlabex.rx;

class RetrofitResponseManager {
}
