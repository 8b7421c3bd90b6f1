/*
 * Declares an empty public class with no fields or methods.
 */
package com.obtenia.burypointlib;

public class HUtils {
}
