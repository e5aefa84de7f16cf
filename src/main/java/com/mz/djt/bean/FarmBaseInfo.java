/*
 * Declares an empty class that has no fields, methods or state.
 */
package com.mz.djt.bean;

public class FarmBaseInfo {
}
