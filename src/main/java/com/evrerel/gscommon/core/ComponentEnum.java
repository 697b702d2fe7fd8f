package com.evrerel.gscommon.core;

/**
 * The component a parameter belongs to; the common parameters name none.
 */
public enum ComponentEnum
{
}
