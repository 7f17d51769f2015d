/*
 * Declares an empty public class DataBindingInfo with no members.
 */
package com.telronor.park;

public class DataBindingInfo {
}
