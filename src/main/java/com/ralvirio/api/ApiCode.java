/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvirio.api;

public class ApiCode {
}
