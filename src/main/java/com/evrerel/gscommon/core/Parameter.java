package com.evrerel.gscommon.core;

/**
 * A named parameter.
 */
public interface Parameter
{
  String getName();
}
