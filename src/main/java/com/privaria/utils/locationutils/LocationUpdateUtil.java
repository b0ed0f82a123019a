/*
 * Declares a class with no fields or methods, so it has no behaviour.
 */
package com.privaria.utils.locationutils;

public class LocationUpdateUtil 
{
}
