/*
 * Declares an empty class; it has no fields or methods.
 */
package com.jalvonor.trestorres.Core;

public class Input {
}
