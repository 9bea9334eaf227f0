/*
 * Declares an empty public class with no fields or methods.
 */
package com.solranex.tingshu.base;

public class main {
}
