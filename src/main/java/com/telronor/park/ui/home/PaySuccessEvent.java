/*
 * Empty class with no fields or methods, usable only as a type marker.
 */
package com.telronor.park.ui.home;

public class PaySuccessEvent {
}
